package app.update.binding;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link CallbackTask} that unbinds from the service when it's time to unbind.
 */
final class UnbindTask extends CallbackTask {
  final ServiceConnector connector;

  UnbindTask(ServiceConnector connector) {
    this.connector = connector;
  }

  @Override
  public final void execute() {
    // The whole check-and-teardown runs under the connector's lock, the same lock that guards the
    // request set.
    synchronized (ServiceConnector.getLock(connector)) {
      // A count already at zero is not decremented, so it never goes negative here and the
      // connection is torn down.
      AtomicInteger refCount = ServiceConnector.getRefCount(connector);
      // If the refCount is greater than zero and it's decremented to a value greater than zero,
      //  then we can keep the connection open.
      if (refCount.get() > 0 && refCount.decrementAndGet() > 0) {
        ServiceConnector.getLogger(connector).log("Leaving the connection open for other ongoing calls.");
      } else {
        // Ok to unbind now.
        if (ServiceConnector.getService(connector) != null) {
          // The service check keeps a second teardown from unbinding again; that call only fails
          // requests.
          ServiceConnector.getLogger(connector).log("Unbind from service.");
          ServiceConnector.getContext(connector).unbindService(ServiceConnector.getServiceConnection(connector));
          ServiceConnector.clearBinding(connector, false);
          ServiceConnector.setService(connector, null);
          ServiceConnector.clearServiceConnection(connector, null);
        }
        // Fail any outstanding requests that are still in-flight
        ServiceConnector.failAllRequests(connector);
      }
    }
  }
}
