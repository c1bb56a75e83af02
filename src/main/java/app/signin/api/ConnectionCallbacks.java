/*
 * Receives a Bundle on connect and an int code on suspension.
 */
package app.signin.api;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
