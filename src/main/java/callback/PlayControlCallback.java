package callback;

/**
 * A callback handed to a dialog or page that answers with a value of type T (the live setting
 * dialog, the praise and share list pages, the map's touch relay).
 */
public interface PlayControlCallback<T> {

    void onCallback(T value);
}
