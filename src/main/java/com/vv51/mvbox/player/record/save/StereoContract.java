package com.vv51.mvbox.player.record.save;

/** The save screen's stereo choice (0 off, 1 mid, 2 on) as its presenter sees it. */
public interface StereoContract {

    void setDefaultStereoUI(int index);

    void setPresenter(StereoPresenter presenter);
}
