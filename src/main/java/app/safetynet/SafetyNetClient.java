/*
 * Exposes the SafetyNet API to an Activity; requestCheck returns a Task that is completed through
 * ClientCallback and StatusCallback.
 */
package app.safetynet;

import android.app.Activity;
import app.api.ApiWrapper;
import app.signin.api.StatusExceptionConverter;
import app.task.Task;
import com.google.android.gms.common.api.internal.TaskApiCall;

public class SafetyNetClient extends ApiWrapper {

    SafetyNetClient(Activity activity) {
        super(activity, SafetyNet.API, null, new StatusExceptionConverter());
    }

    public Task requestCheck() {
        // doRead queues the call, and ClientCallback then issues the request to the service with a
        // callback that completes the returned Task.
        return doRead(TaskApiCall.builder().setMethodKey(4201).run(new ClientCallback(this)).build());
    }
}
