package swipeback;

/** Told of the swipe-back gesture's state on a page (3: the page was swiped away). */
public interface PlayControlCallback {
    void onSwipeStatusChanged(int status);
}
