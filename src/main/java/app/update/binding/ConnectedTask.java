/*
 * Given a connection and its binder, stores the binder's interface on the connector, links the
 * death recipient, ends the binding state, then runs every queued pending action and empties the
 * queue.
 */
package app.update.binding;

import android.os.IBinder;

/**
 * A {@link CallbackTask} that's executed when the service is connected.
 */
final class ConnectedTask extends CallbackTask {
  final ServiceConnectionImpl connection;
  final IBinder binder;

  ConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
    this.connection = connection;
    this.binder = binder;
  }

  @Override
  public final void execute() {
    ServiceConnector.setService(connection.connector, AppUpdateServiceStub.asInterface(binder));
    // This must follow setService, because linkDeath reads the connector's stored service.
    ServiceConnector.linkDeath(connection.connector);
    ServiceConnector.clearBinding(connection.connector, false);
    for (Runnable pendingAction : ServiceConnector.getPendingActions(connection.connector)) {
      pendingAction.run();
    }
    ServiceConnector.getPendingActions(connection.connector).clear();
  }
}
