package com.vv51.mvbox.svideo.utils;

/** A page or view that the video frame icons are made for, told apart by its key. */
public interface AssetLoadCallback {

    /** The key that the icons made for this owner are kept under. */
    String getIconGeneratorKey();
}
