package com.vv51.mvbox.vvbase;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Which permissions the app has been granted. */
public class ApplicationInformation {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may write the shared external storage. */
    public static boolean hasSdcardPermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
