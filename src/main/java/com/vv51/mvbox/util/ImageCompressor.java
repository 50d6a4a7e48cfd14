/*
 * Decodes a picture at a power-of-two sample size, scales it to exactly 1280 px on its longer side
 * when still larger, and writes it as JPEG at quality 80 to the target path. Any failure to read
 * or write hands back the source file instead. The single shared instance holds no state, so calls
 * do not depend on each other.
 */
package com.vv51.mvbox.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Makes the copy of a picture that is sent: at most 1280 px on its longer side, as JPEG. */
public final class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final ImageCompressor INSTANCE = new ImageCompressor();

    private ImageCompressor() {
    }

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    /** The compressed copy at targetPath; the source itself when it cannot be read or written. */
    public File compress(File source, String targetPath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        // Doubles the sample while halving again would still leave the longer side at 1280 or
        // more. A 4000×3000 photo stops at 2 (4000/4 = 1000 < 1280), decodes near 2000×1500, and
        // is then scaled by 0.64 to 1280×960. An unreadable file reports negative sizes, so the
        // sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same bitmap, and recycling it then would free
            // the picture about to be written.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // FileOutputStream cannot create missing folders, so the parent folders are made first.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return target;
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
    }
}
