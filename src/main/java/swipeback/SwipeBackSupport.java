package swipeback;

import com.vv51.mvbox.swipeback.hooker.SwipeBackHookStyle;

/** A screen that says how it takes the swipe-back gesture. */
public interface SwipeBackSupport {

    SwipeBackHookStyle getSwipeBackHookStyle();
}
