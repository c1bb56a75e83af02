package app.safetynet;

import app.api.Client;
import app.api.ClientHolder;

/**
 * Defines the result shape: ClientResult wraps the client held by ClientHolder and reports success
 * by casting it to ClientResultCallback.
 */
public abstract interface SafetyNetApi {

    interface ClientResultCallback extends Client {
        abstract boolean isSuccessful();
    }

    class ClientResult extends ClientHolder {
        public boolean isSuccess() {
            return ((ClientResultCallback)getClient()).isSuccessful();
        }
    }
}
