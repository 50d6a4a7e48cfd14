package bus;

/**
 * Posted on the app's EventBus when something failed; MainActivity reports the throwable.
 */
public class ErrorEvent {

    public final Throwable throwable;

    public ErrorEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
