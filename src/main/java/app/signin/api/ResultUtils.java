/*
 * Completes a TaskCompletionSource from a Status: with the result when status.o0O0O00() is true,
 * otherwise with an ApiException wrapping that status.
 */
package app.signin.api;

import app.api.ApiException;
import app.task.TaskCompletionSource;
import com.google.android.gms.common.api.Status;

public abstract class ResultUtils {
    public static void deliverResult(Status status, Object result, TaskCompletionSource taskCompletionSource) {
        if (status.o0O0O00()) {
            taskCompletionSource.setResult(result);
        } else {
            taskCompletionSource.setException(new ApiException(status));
        }
    }
}
