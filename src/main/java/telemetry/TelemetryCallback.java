/*
 * Runs with a telemetry service client and a task completion source, sends the stored FeatureList
 * to the client's TelemetryService, and then completes the task with a null result.
 * TelemetryClient.logTelemetry creates one for each call.
 */
package telemetry;

import app.client.FeatureList;
import app.client.ServiceClient;
import app.signin.api.PairCallback;
import app.task.TaskCompletionSource;

public final class TelemetryCallback implements PairCallback {

    public final FeatureList client;

    public TelemetryCallback(FeatureList FeatureList) {
        this.client = FeatureList;
    }

    @Override
    public final void accept(Object serviceClient, Object taskSource) {
        FeatureList FeatureList = this.client;

        int versionCompat = TelemetryClient.API_VERSION;
        ServiceClient gmsClient = (TelemetryServiceClient) serviceClient;
        TaskCompletionSource taskContext = (TaskCompletionSource) taskSource;

        ((TelemetryService) gmsClient.getService()).logTelemetry(FeatureList);
        // The task gets its result only after logTelemetry returns; if the service call throws,
        // this method does not set it.
        taskContext.setResult(null);
    }
}
