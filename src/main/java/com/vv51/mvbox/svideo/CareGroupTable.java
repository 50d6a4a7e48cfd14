package com.vv51.mvbox.svideo;

import android.content.Context;

import com.meicam.sdk.NvsStreamingContext;

import java.io.File;

/** Starts the effects SDK (the one NvsStreamingContext) and keeps the SDK's cache folder. */
public class CareGroupTable {
    private static String cacheDir = "";

    public static synchronized void init(Context context) {
        if (NvsStreamingContext.getInstance() == null) {
            // The app carries no SDK licence file.
            NvsStreamingContext.init(context, null, 0);
        }
        File dir = new File(context.getApplicationContext().getCacheDir(), "nvs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir.getAbsolutePath();
    }

    public static String getCacheDir() {
        return cacheDir;
    }
}
