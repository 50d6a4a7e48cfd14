package com.vv51.mvbox.vvlive.show.fragment.connectmic;

import android.view.View;

/**
 * A page of the connect-mic panel (invented name in the tree): it hands its view to the panel
 * and hears when it comes to the top, shows or hides, and is destroyed.
 */
public abstract class PlayControlCallback {
    /** The page's kind in the panel (-1 unless given). */
    protected int type = -1;

    protected abstract View getContentView();

    public void onTopChanged(boolean bTop) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onDestroy() {
    }
}
