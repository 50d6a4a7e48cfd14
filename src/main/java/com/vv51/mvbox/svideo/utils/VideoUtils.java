package com.vv51.mvbox.svideo.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import storage.AppDirs;

/** Video helpers: the folder of the thumbnails made for videos, and a video's first frame saved there. */
public class VideoUtils {

    public static String getThumbDir() {
        File dir = new File(AppDirs.getRootDir(), "video/thumb");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The video's first frame scaled into width x height, saved as a JPEG in the thumbnail folder
     * (made once per video and size); "" when the frame can't be read.
     */
    public static String getVideoFramePath(String videoPath, int width, int height) {
        if (videoPath == null) {
            return "";
        }
        File frame = new File(getThumbDir(), Integer.toHexString(videoPath.hashCode()) + "_" + width + "x" + height + ".jpg");
        if (frame.exists()) {
            return frame.getAbsolutePath();
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap == null) {
                return "";
            }
            float scale = Math.min(1f, Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            try (FileOutputStream out = new FileOutputStream(frame)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return frame.getAbsolutePath();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** A video taller than it is wide. */
    public static boolean isPortrait(int width, int height) {
        return height > width;
    }
}
