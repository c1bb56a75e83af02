package app.update.binding;

/**
 * A {@link CallbackTask} that first unlinks the client from the service when the service is
 * disconnected.
 */
final class UnlinkDeathTask extends CallbackTask {
  final ServiceConnectionImpl connector;

  UnlinkDeathTask(ServiceConnectionImpl connection) {
    this.connector = connection;
  }

  @Override
  public final void execute() {
    // Unlinking uses the current service, so it comes before clearing the service; the service
    // must be non-null at this point.
    ServiceConnector.unlinkDeath(connector.connector);
    ServiceConnector.setService(connector.connector,null);
    ServiceConnector.clearBinding(connector.connector,false);
  }
}
