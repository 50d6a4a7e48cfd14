/*
 * Video entry built from a file on disk: the constructor copies file metadata, the given size and
 * the probed duration into the fields of BaseMediaItem and this class.
 */
package com.vv51.mvbox.vpian.bean;

import android.content.Context;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.StringUtils;

import media.MediaInfoHelper;

import java.io.File;

public class VideoMediaItem extends BaseMediaItem {
    public long duration;
    public float videoHeight;
    public float videoWidth;

    public VideoMediaItem() {
    }

    public VideoMediaItem(File file, String md5, File thumbnailFile, int width, int height) {
        // A null, missing or directory file leaves the object unfilled, with duration 0.
        if (file != null && !file.isDirectory() && file.exists()) {
            this.thumbnailFile = thumbnailFile;
            this.file = file;
            this.path = file.getAbsolutePath();
            this.fileName = file.getName();
            this.md5 = md5;
            // lastModified is in milliseconds; dividing by 1000 stores seconds.
            this.date = file.lastModified() / 1000;
            this.videoWidth = (float) width;
            this.videoHeight = (float) height;
            String durationStr = MediaInfoHelper.getDuration(this.path);
            if (StringUtils.isEmpty(durationStr)) {
                this.duration = 0;
            } else{
                // An empty duration string becomes 0; a non-numeric one makes parseLong throw
                // NumberFormatException out of the constructor.
                this.duration = Long.parseLong(durationStr);
            }

        }
    }

    @Override
    public void createThumbnail(Context mSurfaceyView, BaseSimpleDrawee imageView) {
    }
}
