package com.vv51.mvbox.society.chat.voicevideo.beauty;

/** Told when a beauty panel has shown (true) or is fully hidden (false). */
public interface ChorusDataListener {

    void onBeautyViewVisibilityChanged(boolean visible);
}
