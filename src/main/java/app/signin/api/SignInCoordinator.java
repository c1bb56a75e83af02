/*
 * Runs a sign-in attempt over a built client and reports the outcome to SignInCallbacks. connect
 * drops any previous client, builds a new one that calls back into this object, then posts an
 * immediate error when no scopes are set or calls the client's onCancel. After onConnected asks
 * the client to sign in, onSignInResult posts the response to the handler, where
 * handleSignInResponse unpacks it. connect must come first, since the callbacks use fields it
 * assigns.
 */
package app.signin.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

import app.api.Api;
import app.api.ClientRegistry;
import app.client.ClientSettings;
import app.client.Preconditions;
import app.client.ResolveAccountResponse;
import app.common.ConnectionResultLike;
import signin.api.SignIn;
import signin.api.SignInListener;
import signin.wire.AuthAccountResponse;
import signin.wire.SignInCallbacksAdapter;

public final class SignInCoordinator extends SignInCallbacksAdapter implements ClientRegistry.ConnectionCallbacks, ClientRegistry.OnConnectionFailedListener {
    private static final Api.ClientBuilder clientFactory = SignIn.SIGN_IN_FACTORY;
    /**
     * Replaced on each connect; null until the first connect, which disconnect checks for.
     */
    private SignInListener client;
    /**
     * Set by connect and read by every result path, including the posted runnables.
     */
    private SignInCallbacks callbacks;
    private final Context context;
    private final Handler handler;
    private final ClientSettings settings;
    /**
     * Scope set read from the settings at construction; it picks the no-scope path in connect and
     * is passed to onSuccess.
     */
    private final Set scopes;
    private final Api.ClientBuilder clientBuilder;

    public SignInCoordinator(Context context, Handler handler, ClientSettings clientSettings) {
        Api.ClientBuilder clientBuilder = clientFactory;
        this.context = context;
        this.handler = handler;
        this.settings = (ClientSettings) Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.scopes = clientSettings.getScopes();
        this.clientBuilder = clientBuilder;
    }

    static SignInCallbacks getCallbacks(SignInCoordinator signInCoordinator) {
        return signInCoordinator.callbacks;
    }

    /**
     * Success needs two checks: the account result, then the non-null resolution's own connection
     * result; only then does onSuccess get the accessor and scopes. Every path ends with one
     * disconnect2, after either onSuccess or onError.
     */
    static void handleSignInResponse(SignInCoordinator signInCoordinator, AuthAccountResponse authAccountResponse) {
        ConnectionResultLike connectionResult = authAccountResponse.getAccount();
        if (connectionResult.isSuccess()) {
            ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) Preconditions.checkNotNull(authAccountResponse.getResolution());
            connectionResult = resolveAccountResponse.getConnectionResult();
            if (connectionResult.isSuccess()) {
                signInCoordinator.callbacks.onSuccess(resolveAccountResponse.getAccountAccessor(), signInCoordinator.scopes);
            } else {
                String connectionResultLike = String.valueOf(connectionResult);
                StringBuilder stringBuilder = new StringBuilder("Sign-in succeeded with resolve account failure: ");
                stringBuilder.append(connectionResultLike);
                // The fresh Exception gives Log.wtf a stack trace for this inconsistent outcome.
                Exception exception = new Exception();
                Log.wtf("SignInCoordinator", stringBuilder.toString(), exception);
                signInCoordinator.callbacks.onError(connectionResult);
                signInCoordinator.client.disconnect2();
                return;
            }
        } else {
            signInCoordinator.callbacks.onError(connectionResult);
        }
        signInCoordinator.client.disconnect2();
    }

    @Override
    public final void onConnectionSuspended(int n) {
        this.client.disconnect2();
    }

    @Override
    public final void onConnectionFailed(ConnectionResultLike connectionResult) {
        this.callbacks.onError(connectionResult);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.client.signIn(this);
    }

    /**
     * Posting moves handling onto the handler's looper thread instead of the thread delivering the
     * result.
     */
    @Override
    public final void onSignInResult(AuthAccountResponse authAccountResponse) {
        this.handler.post(new SignInResultRunnable(this, authAccountResponse));
    }

    public final void disconnect() {
        if (this.client != null) {
            this.client.disconnect2();
        }
    }

    public final void connect(SignInCallbacks signInCallbacks) {
        if (this.client != null) {
            this.client.disconnect2();
        }
        // identityHashCode stays fixed for this object's lifetime, so every connect from one
        // coordinator stamps the same session id.
        this.settings.setSessionId(System.identityHashCode(this));
        Api.ClientBuilder clientBuilder = this.clientBuilder;
        Context context = this.context;
        Looper looper = this.handler.getLooper();
        ClientSettings clientSettings = this.settings;

        // Passing this twice registers the coordinator as both the connection callbacks and the
        // connection-failure listener.
        this.client = (SignInListener) clientBuilder.buildClientWithCallbacks(context, looper, clientSettings, clientSettings.getClientOptions(), this, this);
        this.callbacks = signInCallbacks;
        // Without requested scopes the sign-in result is reported directly on the handler.
        if (this.scopes == null || this.scopes.isEmpty()) {
            this.handler.post(new SignInRetryRunnable(this));
        } else {
            this.client.onCancel();
        }
    }
}
