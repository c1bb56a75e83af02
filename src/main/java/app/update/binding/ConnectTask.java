/*
 * Queued task that registers a pending request with a ServiceConnector, counts one more user, and
 * asks for follow-up work to run once the service is bound.
 */
package app.update.binding;

import app.task.TaskCompletionSource;

final class ConnectTask extends CallbackTask
{

    final ServiceConnector owner;
    /**
     * This source is stored in the connector as a pending request, while the superclass source
     * receives exceptions thrown from execute.
     */
    final TaskCompletionSource errorCallback;
    final CallbackTask onConnected;

    ConnectTask(ServiceConnector serviceconnector, TaskCompletionSource taskcompletionsource, TaskCompletionSource taskcompletionsource1, CallbackTask callbacktask)
    {
        super(taskcompletionsource);
        owner = serviceconnector;
        errorCallback = taskcompletionsource1;
        onConnected = callbacktask;
    }

    @Override
    public final void execute()
    {
        // Holding the connector's lock keeps the request registration, count update and bind step
        // together against other code that takes the same lock.
        synchronized (ServiceConnector.getLock(owner))
        {
            ServiceConnector.addRequest(owner, errorCallback);
            // A prior count above zero only triggers a log message; runWhenBound is called either
            // way.
            if (ServiceConnector.getRefCount(owner).getAndIncrement() > 0)
            {
                ServiceConnector.getLogger(owner).log("Already connected to the service.");
            }
            ServiceConnector.runWhenBound(owner, onConnected);
        }
    }
}
