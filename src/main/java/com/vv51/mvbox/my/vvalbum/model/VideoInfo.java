/*
 * Adds to the album item the video's file path, thumbnail path, length and content Uri, and
 * carries them across a Parcel after the fields PhotoInfo writes. isVideo answers true for every
 * instance.
 */
package com.vv51.mvbox.my.vvalbum.model;

import android.net.Uri;
import android.os.Parcel;

/** A video of the device's albums; path and videoPath name the video file (videoPath its copy once made). */
public class VideoInfo extends PhotoInfo {

    public String videoPath;
    public String thumbPath;
    /** In milliseconds. */
    public long duration;
    /**
     * transient keeps the Uri out of Java serialization only. writeToParcel still carries it.
     */
    private transient Uri videoUri;

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoPath);
        dest.writeString(thumbPath);
        dest.writeLong(duration);
        dest.writeParcelable(videoUri, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, superclass fields first, so any change
        // on one side must be mirrored on the other.
        super.readFromParcel(in);
        videoPath = in.readString();
        thumbPath = in.readString();
        duration = in.readLong();
        videoUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
