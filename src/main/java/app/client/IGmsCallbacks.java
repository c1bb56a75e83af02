/*
 * Binder callback interface through which a remote service reports account validation and
 * post-initialisation results, each with a status code.
 */
package app.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IGmsCallbacks extends IInterface {
   void onAccountValidationComplete(int statusCode, Bundle result);

   void onPostInitComplete(int statusCode, IBinder binder, GetServiceResponse response);

   void onPostInitCompleteWithBundle(int statusCode, IBinder binder, Bundle extras);
}
