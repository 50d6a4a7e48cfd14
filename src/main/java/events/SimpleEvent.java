package events;

/** Posted when a web page reports that the user's manual real-name authentication succeeded. */
public class SimpleEvent {
}
