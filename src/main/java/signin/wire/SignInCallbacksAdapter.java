/*
 * Lets callers subclass the callbacks stub without adding members; onSignInResult is still left
 * for subclasses to implement.
 */
package signin.wire;

public abstract class SignInCallbacksAdapter extends SignInCallbacksStub {
}
