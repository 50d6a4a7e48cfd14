package events;

/** An event handled on the main thread, carrying a message. */
public class MainThreadEvent {
    private final String message;

    public MainThreadEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
