package app.signin.api;

import app.common.ConnectionResultLike;

/**
 * Single-method callback that receives a ConnectionResultLike when a result is ready.
 */
public interface ResultListener {
    void onResult(ConnectionResultLike connectionResult);
}
