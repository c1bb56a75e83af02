/*
 * Posted by SignInCoordinator.connect when no scopes exist; run reports onError with a
 * ConnectionResultLike of code 4 to the current callbacks.
 */
package app.signin.api;

import app.common.ConnectionResultLike;

final class SignInRetryRunnable implements Runnable {
    final SignInCoordinator coordinator;

    SignInRetryRunnable(SignInCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final void run() {
        SignInCoordinator.getCallbacks(this.coordinator).onError(new ConnectionResultLike(4));
    }
}
