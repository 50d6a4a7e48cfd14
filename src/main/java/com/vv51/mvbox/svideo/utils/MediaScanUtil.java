package com.vv51.mvbox.svideo.utils;

import android.media.MediaScannerConnection;

import com.vv51.mvbox.VVApplication;

/** Tells the media store about a file written to a public folder, so galleries show it. */
public class MediaScanUtil {
    public static void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(VVApplication.getApplicationLike(), new String[]{path}, new String[]{mimeType}, null);
    }
}
