package com.vv51.mvbox.my.vvalbum.model;

import android.net.Uri;

/** A video of the device's albums; path and videoPath name the video file (videoPath its copy once made). */
public class VideoInfo extends PhotoInfo {

    public String videoPath;
    public String thumbPath;
    /** In milliseconds. */
    public long duration;
    private transient Uri videoUri;

    public Uri getVideoUri() {
        return videoUri;
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
