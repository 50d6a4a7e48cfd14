package com.vv51.mvbox.svideo.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a video's view to the video's shape inside the space it has (heights come before widths).
 * Aspect modes are the effects engine's: 1 is 16:9, 2 is 1:1, 4 is 9:16, 8 is 4:3, 16 is 3:4.
 */
public class VideoRatioUtils {
    /** width / height of an aspect mode; 9:16 for an unknown one. */
    private static float ratioOf(int aspectMode) {
        switch (aspectMode) {
            case 1:
                return 16f / 9f;
            case 2:
                return 1f;
            case 8:
                return 4f / 3f;
            case 16:
                return 3f / 4f;
            case 4:
            default:
                return 9f / 16f;
        }
    }

    public static void applyVideoRatio(int maxHeight, int maxWidth, int aspectMode, View view) {
        fit(maxHeight, maxWidth, ratioOf(aspectMode), view);
    }

    public static void resizeToRatio(int maxHeight, int maxWidth, int aspectMode, View view) {
        fit(maxHeight, maxWidth, ratioOf(aspectMode), view);
    }

    public static void applyRatio(int maxHeight, int maxWidth, int videoWidth, int videoHeight, View view) {
        if (videoWidth > 0 && videoHeight > 0) {
            fit(maxHeight, maxWidth, (float) videoWidth / videoHeight, view);
        }
    }

    public static void fitVideoRatio(int maxHeight, int maxWidth, int videoWidth, int videoHeight, View view) {
        applyRatio(maxHeight, maxWidth, videoWidth, videoHeight, view);
    }

    /** The largest box of that shape inside maxWidth x maxHeight. */
    private static void fit(int maxHeight, int maxWidth, float ratio, View view) {
        if (view == null || maxHeight <= 0 || maxWidth <= 0) {
            return;
        }
        int width = maxWidth;
        int height = Math.round(width / ratio);
        if (height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * ratio);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
