/*
 * Posted by SignInCoordinator.onSignInResult so that run, on the handler's thread, hands the
 * stored AuthAccountResponse to handleSignInResponse.
 */
package app.signin.api;

import signin.wire.AuthAccountResponse;

final class SignInResultRunnable implements Runnable {
    final SignInCoordinator coordinator;
    final AuthAccountResponse response;

    SignInResultRunnable(SignInCoordinator coordinator, AuthAccountResponse response) {
        this.coordinator = coordinator;
        this.response = response;
    }

    @Override
    public final void run() {
        SignInCoordinator.handleSignInResponse(this.coordinator, this.response);
    }
}
