package app.safetynet;

import app.signin.api.PairCallback;
import app.task.TaskCompletionSource;
import safetynet.internal.SafetyNetServiceProxy;

public final class ClientCallback implements PairCallback {
    public final SafetyNetClient client;

    public ClientCallback(SafetyNetClient client) {
        this.client = client;
    }

    /**
     * Performs this operation on the given arguments.
     *
     * @param util        the first input argument
     * @param completionSource the second input argument
     */
    @Override
    public final void accept(Object util, Object completionSource) {
        // The field is copied to a local before the local named client below shadows it.
        final SafetyNetClient safetyNetClient = client;
        // The cast assumes the API was built by SafetyNetClientFactory, which creates this client
        // type.
        final safetynet.internal.SafetyNetClient client = (safetynet.internal.SafetyNetClient)util;
        final TaskCompletionSource completer = (TaskCompletionSource)completionSource;
        final StatusCallback callback = new StatusCallback(safetyNetClient, completer);
        ((SafetyNetServiceProxy)client.getService()).requestAttestation(callback);
    }
}
