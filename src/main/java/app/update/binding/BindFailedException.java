package app.update.binding;

/**
 * Signals that the binding operation to the service has failed.
 */
public final class BindFailedException extends RuntimeException {

  /**
   * Instantiates a new {@link BindFailedException} with a fixed message explaining the reason
   * for the failure.
   */
  public BindFailedException() {
    // Every bind failure reports this same text, with no cause attached.
    super("Failed to bind to the service.");
  }
}
