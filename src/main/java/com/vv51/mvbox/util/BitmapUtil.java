/*
 * Decodes bitmaps from files, resources and content URIs, converts drawables, saves bitmaps and
 * computes image sizes. The sampled decoders first read only the header (inJustDecodeBounds), then
 * decode again with a power-of-two inSampleSize. decodeScaled and createThumbnail both go through
 * decodeSampled.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Decoding, scaling and saving of bitmaps. */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /** Decodes the file sampled down to fit the activity's screen times the factor. */
    public static Bitmap decodeScaled(String path, Activity activity, float factor) {
        // The target is the screen scaled by the factor; for example, a 1080x1920 screen at 0.5
        // asks for 540x960.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return decodeSampled(path, (int) (metrics.widthPixels * factor), (int) (metrics.heightPixels * factor));
    }

    /** Decodes the file sampled down so that neither side exceeds maxSize by a factor of two or more. */
    public static Bitmap decodeFileWithMaxSize(File file, int maxSize) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        if (maxSize > 0) {
            // The sample doubles while either side, halved once more, still reaches maxSize. For
            // example, 4000x3000 with maxSize 1000 goes from 1 to 2 to 4, then stops at 500x375,
            // decoding about 1000x750. A maxSize of zero or less keeps sample 1.
            while (options.outWidth / (sample * 2) >= maxSize || options.outHeight / (sample * 2) >= maxSize) {
                sample *= 2;
            }
        }
        // The flag must be cleared here, or the second decode would again return only bounds and
        // no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Decodes the file sampled down to about the size given, then scaled to exactly it. */
    public static Bitmap createThumbnail(File file, int width, int height) {
        Bitmap bitmap = decodeSampled(file.getAbsolutePath(), width, height);
        // A null decode passes through as null; otherwise the image is stretched to exactly width
        // x height without keeping its ratio.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // With &&, the sample doubles only while both halved sides stay at or above the
            // request, so neither side falls below it. For example, 4000x3000 asked as 1000x700
            // gives 4 (1000x750). A request that is not positive decodes at full size.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /** The drawable's bitmap, or the drawable drawn on a new bitmap of its intrinsic size. */
    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is, so the caller shares it with the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report a value that is not positive; clamping to 1
        // keeps createBitmap's arguments valid.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        File parent = file.getParentFile();
        // If the folders can't be made, opening the stream below throws an IOException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The result is compress's own success flag; the stream is closed either way by
            // try-with-resources.
            return bitmap.compress(format, 100, out);
        }
    }

    /** The image's width and height, read from its header; empty when it can't be read. */
    public static int[] getImageDimensions(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // An URI that can't be opened or read gives the same empty array as a header with no
            // size.
            return new int[0];
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new int[0];
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /** The size scaled down, keeping its ratio, to fit in maxWidth x maxHeight; empty for no size. */
    public static int[] getScaledDimensions(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            return new int[0];
        }
        // The ratio is capped at 1, so smaller images keep their size. For example, 4000x3000 into
        // 1000x1000 takes min(0.25, 0.333) = 0.25, giving 1000x750; the max(1, ...) keeps very
        // thin sides at least one pixel.
        float ratio = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        return new int[]{Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio))};
    }
}
