package app.signin.api;

import com.google.android.gms.common.ConnectionResult;

/**
 * Single-method callback that receives a ConnectionResult when a result is ready.
 */
public interface ResultListener {
    void onResult(ConnectionResult connectionResult);
}
