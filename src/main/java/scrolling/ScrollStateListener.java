package scrolling;

import com.vv51.imageloader.tools.ListScrollState;

/** A list told its scroll state (for its image loads). */
public interface ScrollStateListener {

    void setScrollState(ListScrollState scrollState);
}
