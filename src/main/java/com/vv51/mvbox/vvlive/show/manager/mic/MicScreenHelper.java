package com.vv51.mvbox.vvlive.show.manager.mic;

import android.util.DisplayMetrics;

import com.vv51.mvbox.VVApplication;

/**
 * The screen the live room's mics are laid out on: the device's screen, its size in pixels. The
 * video sits at its top (top margin 0: nothing in the tree sets another).
 */
public class MicScreenHelper {
    private static final MicScreenHelper INSTANCE = new MicScreenHelper();

    public static MicScreenHelper getInstance() {
        return INSTANCE;
    }

    public int getWidth() {
        return getMetrics().widthPixels;
    }

    public int getHeight() {
        return getMetrics().heightPixels;
    }

    public int getTopMargin() {
        return 0;
    }

    private DisplayMetrics getMetrics() {
        return VVApplication.getApplicationLike().getResources().getDisplayMetrics();
    }
}
