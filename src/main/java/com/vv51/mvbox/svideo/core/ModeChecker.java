package com.vv51.mvbox.svideo.core;

/** Which edit modes (the page modes of SmallVideoPageMode) pick their engine helper by state. */
public class ModeChecker {
    public static boolean isSupported(int editMode) {
        return editMode >= 0 && editMode < SmallVideoPageMode.values().length;
    }
}
