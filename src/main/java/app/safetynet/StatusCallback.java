/*
 * Receives the service's flag result and completes the caller's Task: the status and flag are
 * wrapped in a SafetyNetResult, placed in a ClientResult, and handed to ResultUtils.deliverResult
 * with the stored completion source.
 */
package app.safetynet;

import com.google.android.gms.common.api.Status;
import app.api.ClientHolder;
import app.signin.api.ResultUtils;
import app.task.TaskCompletionSource;
import safetynet.internal.SafetyNetCallbacksAdapter;
import safetynet.internal.SafetyNetResult;

final class StatusCallback extends SafetyNetCallbacksAdapter {
    final TaskCompletionSource completer;

    @Override
    public final void onFlagResult(Status status, boolean enabled) {
        SafetyNetResult finalResult = new SafetyNetResult(status, enabled);
        ClientHolder clientResult = new SafetyNetApi.ClientResult();
        clientResult.setClient(finalResult);
        ResultUtils.deliverResult(status, clientResult, completer);
    }

    StatusCallback(SafetyNetClient client, TaskCompletionSource completionSource) {
        // The client argument is not kept; only the completion source is stored.
        super();
        this.completer = completionSource;
    }
}
