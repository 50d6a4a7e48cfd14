package com.vv51.mvbox.vvlive.show.fragment;

/**
 * The live room hears where the let-sing float view (LiveLetSongFloatView) sits after it moved:
 * its top margin in its parent.
 */
public interface SingStateListener {
    void onPositionChanged(int top);
}
