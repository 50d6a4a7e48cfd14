/*
 * Reads resources through the context AppContextProvider supplies, fetched again on every call, so
 * each method needs that context to be set when it runs. Many methods are aliases that forward to
 * one implementation: the formatted-string names go to getString with arguments, the dimension
 * names to getDimensionPixelSize, and dpToPx and toPixels to dp2px and toInt.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import appcontext.AppContextProvider;

/**
 * The application's resources for code that has no Context at hand: strings (plain and
 * formatted), colours, drawables and dimensions.
 */
public class ResourceUtil {

    private static Context context() {
        return AppContextProvider.getContext();
    }

    public static Context getContext() {
        return context();
    }

    /**
     * Returns the given Resources unchanged.
     */
    public static Resources wrap(Resources resources) {
        return resources;
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    /**
     * Formats the string resource with args in the context's current locale.
     */
    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getFormatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getStringFormat(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getStringFormatted(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getColorValue(int resId) {
        return getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static void setBackground(View view, int drawableRes) {
        view.setBackground(getDrawable(drawableRes));
    }

    /**
     * getDimension returns the exact float. getDimensionPixelSize rounds and makes any non-zero
     * size at least one pixel. getDimensionPixelOffset truncates.
     */
    public static float getDimension(int resId) {
        return context().getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelOffset(int resId) {
        return context().getResources().getDimensionPixelOffset(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixels(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixelSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 is 27.5, plus 0.5
     * gives 28. For negative input the cast truncates toward zero, so -1 dp at 2.75 gives -2.
     */
    public static int dp2px(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** A dimension in pixels rounded to whole pixels. */
    public static int toInt(float value) {
        // Halves round up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }

    public static int toPixels(float value) {
        return toInt(value);
    }
}
