package com.vv51.mvbox.society.chat.voicevideo.floatview;

import playback.AssemblerRegistry;

/** The call's floating window (FloatWindow) across the activities, as DialogUtil drives it. */
public class FloatViewManager extends AssemblerRegistry {

    private static final FloatViewManager INSTANCE = new FloatViewManager();

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }
}
