package com.vv51.mvbox.society.chat.voicevideo.beauty;

/** A beauty panel that slides in and out, telling its listener when it shows or hides. */
public interface PlayControlCallback {

    void show();

    void hide();

    boolean isShowing();

    ChorusDataListener getBeautyViewStateListener();

    void setBeautyViewStateListener(ChorusDataListener stateListener);
}
