package share;

/** Posted on the default EventBus once an incoming share is handed on; HandleShareActivity finishes on it. */
public class ShareFinishEvent {
}
