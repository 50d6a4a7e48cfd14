package app.cynenex;

/** What BindServiceTask hands each queued task's callback when the service can't be bound. */
public final class BindFailedException extends RuntimeException {
  public BindFailedException() {
    super("Failed to bind to the service.");
  }
}
