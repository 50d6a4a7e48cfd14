package com.vv51.mvbox.svideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.vv51.mvbox.util.DensityUtil2;

import appcontext.AppContextProvider;

/**
 * Screen, status bar and navigation bar sizes for the short video pages.
 */
public class ScreenUtils {

    private static Context appContext() {
        return AppContextProvider.getContext();
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil2.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil2.dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtil2.sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil2.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil2.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil2.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return DensityUtil2.getNavigationBarHeight(context);
    }

    public static boolean isNavigationBarShown(Activity activity) {
        return DensityUtil2.isNavigationBarShown(activity);
    }

    /** The y of a floating window: just below the status bar. */
    public static int getTopOffset(Context context) {
        return getStatusBarHeight(context);
    }

    /** Width and height the app is given on screen. */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = metrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Width and height of the whole display, the system bars included. */
    public static int[] getRealScreenSize() {
        Context context = appContext();
        if (context == null) {
            return getScreenSize();
        }
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return new int[]{point.x, point.y};
    }

    /** The screen size less a margin of the given dp on each side. */
    public static Point getLayoutSize(int marginDp) {
        int[] size = getScreenSize();
        int margin = DensityUtil2.dpToPx(appContext(), marginDp);
        return new Point(size[0] - 2 * margin, size[1] - 2 * margin);
    }

    private static DisplayMetrics metrics() {
        Context context = appContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
