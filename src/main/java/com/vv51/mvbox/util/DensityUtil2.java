package com.vv51.mvbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import appcontext.AppContextProvider;

/**
 * Unit conversion and the sizes of the screen, the status bar and the navigation bar.
 */
public class DensityUtil2 {

    private static DisplayMetrics sDisplayMetrics;

    /** Reads the display metrics of the context, which the size getters then use. */
    public static void init(Context context) {
        sDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return sDisplayMetrics != null ? sDisplayMetrics : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static float dp2pxF(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    public static float getDimension(int dimenRes) {
        return AppContextProvider.getContext().getResources().getDimension(dimenRes);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    /** Width and height of the activity's display, including the system bars. */
    public static int[] getScreenSize(Activity activity) {
        int[] size = new int[2];
        if (activity == null) {
            return size;
        }
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        size[0] = point.x;
        size[1] = point.y;
        return size;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The header inset below the status bar. */
    public static int getTopInset(Context context) {
        return getStatusBarHeight(context);
    }

    /** The first position of a floating window: half way down the screen. */
    public static int getInitialY(Context context) {
        return getScreenHeight(context) / 2;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Whether the display's real height exceeds the height given to apps (a bar takes the rest). */
    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point real = new Point();
        Point app = new Point();
        display.getRealSize(real);
        display.getSize(app);
        return real.y > app.y || real.x > app.x;
    }

    public static boolean isNavigationBarShown(Activity activity) {
        View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);
        return navigationBar != null && navigationBar.getVisibility() == View.VISIBLE;
    }

    /** The height the soft keys take: the real display height less the height given to apps. */
    public static int getSoftkeyHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point app = new Point();
        display.getRealSize(real);
        display.getSize(app);
        return Math.max(0, real.y - app.y);
    }

    /** The size a full screen view takes: the root's size once laid out, else the screen's. */
    public static int[] getViewSize(View root, Activity activity) {
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            return new int[]{root.getWidth(), root.getHeight()};
        }
        return getScreenSize(activity);
    }

    public static void disableOverScroll(View view) {
        if (view != null) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public static void apply(View view) {
        disableOverScroll(view);
    }
}
