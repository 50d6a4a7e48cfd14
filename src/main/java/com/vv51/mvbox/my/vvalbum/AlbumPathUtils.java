package com.vv51.mvbox.my.vvalbum;

import java.io.File;

import storage.AppDirs;

/** Folders of the photo album: the thumbnails made for its pictures. */
public class AlbumPathUtils {

    public static String getThumbDir() {
        File dir = new File(AppDirs.getRootDir(), "album/thumb");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
