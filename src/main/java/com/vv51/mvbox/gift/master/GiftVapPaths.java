package com.vv51.mvbox.gift.master;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The VAP animation files of the small gift and the minimised screen gift. They ship in the
 * assets (in the folder the VAP CPU-limit config names, else in "vap") and are copied to the app's
 * files once the config is known; the animations play the copies.
 */
public final class GiftVapPaths {

    private static final String DEFAULT_ASSET_DIR = "vap";
    private static final String SMALL_GIFT = "small_gift.mp4";
    private static final String SCREEN_MIN_GIFT = "screen_min_gift.mp4";

    private static volatile File vapDir;

    private GiftVapPaths() {
    }

    public static String getSmallGiftVapPath() {
        return path(SMALL_GIFT);
    }

    public static String getScreenMinGiftVapPath() {
        return path(SCREEN_MIN_GIFT);
    }

    public static void copyDefaultVapFileToDisk(Context context) {
        copyVapFileToDisk(context, DEFAULT_ASSET_DIR);
    }

    public static void copyVapFileToDisk(Context context, String assetDir) {
        File dir = new File(context.getFilesDir(), "vap");
        dir.mkdirs();
        vapDir = dir;
        for (String name : new String[]{SMALL_GIFT, SCREEN_MIN_GIFT}) {
            try (InputStream in = context.getAssets().open(assetDir + "/" + name);
                 OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                new File(dir, name).delete();
            }
        }
    }

    private static String path(String name) {
        File dir = vapDir;
        return dir == null ? "" : new File(dir, name).getAbsolutePath();
    }
}
