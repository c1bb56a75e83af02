package app.client;

import android.content.Context;

import telemetry.TelemetryClient;

public abstract class ClientFactory {
   /**
    * ApiKey.EMPTY has no api name, so its bundle carries no "api" entry.
    */
   public static ClientBuilder create(Context context) {
      return createWithKey(context, ApiKey.EMPTY);
   }

   public static ClientBuilder createWithKey(Context context, ApiKey key) {
      return new TelemetryClient(context, key);
   }
}
