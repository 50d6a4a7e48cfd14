package com.vv51.mvbox.svideo.utils;

import java.io.File;

import storage.AppDirs;

/** Video helpers: the folder of the thumbnails made for videos. */
public class VideoUtils {

    public static String getThumbDir() {
        File dir = new File(AppDirs.getRootDir(), "video/thumb");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
