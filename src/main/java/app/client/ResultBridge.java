/*
 * Adapts a ResultListener to ServiceClient.ConnectionFailedListener by passing each failure's
 * connection result to onResult unchanged.
 */
package app.client;

import app.common.ConnectionResultLike;
import app.signin.api.ResultListener;

final class ResultBridge implements ServiceClient.ConnectionFailedListener {
    final ResultListener delegate;

    ResultBridge(ResultListener resultListener) {
        this.delegate = resultListener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResultLike connectionResultLike) {
        // Every failure reaches the delegate; the bridge filters nothing.
        this.delegate.onResult(connectionResultLike);
    }
}
