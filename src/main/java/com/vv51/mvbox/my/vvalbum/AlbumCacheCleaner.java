package com.vv51.mvbox.my.vvalbum;

import com.vv51.mvbox.VVApplication;

import java.io.File;

/**
 * Removes the copies the photo selector made of album media in the app's storage (files/album,
 * see PhotoInfo.getSandboxPath) once they have been sent; run when the main screen has settled.
 */
public final class AlbumCacheCleaner {

    private AlbumCacheCleaner() {
    }

    public static void clean(VVApplication application) {
        File[] files = new File(application.getApplication().getFilesDir(), "album").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
