package callback;

/**
 * A callback handed to a dialog or page that answers with a value of type T (the live setting
 * dialog, the praise and share list pages); none of its holders calls it yet.
 */
public interface PlayControlCallback<T> {
}
