/*
 * Reads a picture from a file or content address in two passes, first only its size and then its
 * pixels at a power-of-two sample. It then cuts the largest centred rectangle of the requested
 * width-to-height ratio and scales the result down to 1080 px wide when wider. Each pass opens its
 * own stream, since the first pass consumes the one it reads.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Crops a picture to an aspect ratio (width / height) around its middle, at most 1080 px wide. */
public final class ImageCropHelper {

    private static final int MAX_SIDE = 1080;

    private ImageCropHelper() {
    }

    /** The cropped picture of the address (file:// or content://); null when it cannot be read. */
    public static Bitmap cropBitmap(String uri, Context context, float aspectRatio) {
        Uri source = Uri.parse(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (!decode(context, source, bounds)) {
            return null;
        }
        int sample = 1;
        // Sampling goes by the shorter side and keeps it at 1080 px or more: a 3000×4000 photo
        // gets sample 2 (3000/4 = 750 < 1080) and decodes near 1500×2000.
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decodeBitmap(context, source, options);
        // A ratio of zero or less returns the decoded picture uncut and unscaled.
        if (bitmap == null || aspectRatio <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // Tries the full width first and falls back to the full height when that is too tall. At
        // ratio 1 on a 1500×2000 picture, the crop is 1500×1500 and starts 250 px down.
        int cropHeight = Math.round(width / aspectRatio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * aspectRatio);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        // createBitmap may return the source itself when the crop covers all of it, and that
        // bitmap must stay alive.
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        if (cropped.getWidth() > MAX_SIDE) {
            // The height stays at least 1, so a very wide crop still makes a valid bitmap.
            int scaledHeight = Math.max(1, Math.round(cropped.getHeight() * (float) MAX_SIDE / cropped.getWidth()));
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, MAX_SIDE, scaledHeight, true);
            if (scaled != cropped) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        return cropped;
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
