package com.vv51.mvbox.selfview;

/** Told by {@link EnlargePicScrollView} whether its picture (the header view) is scrolled out of sight. */
public interface NotifyHeaderViewListener {
    void updateHeaderViewState(boolean isHidden);
}
