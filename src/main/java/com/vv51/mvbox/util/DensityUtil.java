/*
 * Helpers for views and screens: dp and sp conversion, screen and status bar sizes, on-screen hit
 * tests, text wrapping, a network check and a repeated-tap guard. The tap guard's time and view id
 * are static and shared by every isFastDoubleClick overload and all the alias names below, so a
 * tap checked through one name starts the window for all the others. refresh clears that shared
 * state. The guard methods are synchronized, so checks from different threads see one consistent
 * last tap.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appcontext.AppContextProvider;

/**
 * Unit conversion, screen sizes, touch hit tests and the guard against repeated taps: a tap within
 * the interval of the one before it is reported as fast and the caller drops it.
 */
public class DensityUtil {

    /**
     * The default window in milliseconds used by the overloads that take no interval.
     */
    private static final long FAST_CLICK_INTERVAL = 500L;
    // far enough back that the first tap is always taken
    private static long sLastClickTime = Long.MIN_VALUE / 2;
    /**
     * Id of the view of the last tap taken through a view overload; View.NO_ID stands for no view
     * or a tap without one.
     */
    private static int sLastClickViewId = View.NO_ID;

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for non-negative sizes, e.g. 10dp
     * at density 2.75 is 27.5 + 0.5 = 28px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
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

    /**
     * Uses the system resources rather than an app context, so the app's own configuration does
     * not affect it.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses scaledDensity, so the result follows the user's font size setting; rounded like dip2px.
     */
    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform dimen by name and returns 0 when the system has no such resource.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * A null view gives {0, 0} rather than throwing.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    public static Pair2<Integer, Integer> getViewLocation(View view) {
        int[] location = getLocationOnScreen(view);
        return new Pair2<>(location[0], location[1]);
    }

    /** Whether the event's screen position falls inside the view. */
    public static boolean isTouchInView(MotionEvent event, View view) {
        if (view == null) {
            return false;
        }
        int[] location = getLocationOnScreen(view);
        // Both the rectangle and the raw event coordinates are in screen space; Rect.contains
        // leaves out the right and bottom edges.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public static boolean isEventInView(MotionEvent event, View view) {
        return isTouchInView(event, view);
    }

    public static boolean isTouchInside(MotionEvent event, View view) {
        return isTouchInView(event, view);
    }

    /**
     * Only calls setVisibility when the value changes.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void removeFromParent(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The text with line breaks put where the view wraps it, so each line ends at a word the
     * view's width allows.
     */
    public static String autoSplitText(TextView textView) {
        String rawText = textView.getText().toString();
        Paint paint = textView.getPaint();
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before layout the width is 0 or less, so the text comes back unchanged.
        if (width <= 0) {
            return rawText;
        }
        StringBuilder sb = new StringBuilder();
        // Carriage returns are dropped so "\r\n" counts as one break.
        String[] lines = rawText.replaceAll("\r", "").split("\n");
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            // A line that already fits is copied whole; only wider lines are broken, character by
            // character.
            if (paint.measureText(line) <= width) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    lineWidth += charWidth;
                    // lineWidth == charWidth lets the first character of a line in even when it
                    // alone is wider than the view, so the loop always moves forward.
                    if (lineWidth <= width || lineWidth == charWidth) {
                        sb.append(c);
                    } else {
                        sb.append('\n');
                        lineWidth = 0;
                        // The character that overflowed is not appended; stepping back makes it
                        // the first character of the new line.
                        i--;
                    }
                }
            }
            // Original line breaks are put back between lines, but none is added after the last.
            if (l < lines.length - 1) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppContextProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when this tap comes within interval ms of the last one taken; a second check within the
     * same tap (the same uptime millisecond, as the tap's handler runs) passes.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.uptimeMillis();
        long elapsed = now - sLastClickTime;
        // elapsed must be above 0, so a second check in the same millisecond is taken. Example
        // with interval 500: last taken 1000, now 1300, elapsed 300 gives true. Dropped taps do
        // not move sLastClickTime, so the next tap at 1600 is taken.
        if (0 < elapsed && elapsed < interval) {
            return true;
        }
        // Only taken taps are recorded; dropped taps do not extend the window.
        sLastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(FAST_CLICK_INTERVAL);
    }

    /** Same as isFastDoubleClick for taps on the same view; a tap on another view is taken. */
    public static synchronized boolean isFastDoubleClick(View view, long interval) {
        // A null view is treated as View.NO_ID.
        int id = view == null ? View.NO_ID : view.getId();
        if (id != sLastClickViewId) {
            // A tap on a different view is taken at once and starts a new window; the time is
            // shared with the overloads that take no view.
            sLastClickViewId = id;
            sLastClickTime = SystemClock.uptimeMillis();
            return false;
        }
        return isFastDoubleClick(interval);
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, FAST_CLICK_INTERVAL);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    public static boolean isFastClick(View view) {
        return isFastDoubleClick(view);
    }

    public static boolean isFastClick(View view, long interval) {
        return isFastDoubleClick(view, interval);
    }

    public static boolean isFastClickWithin(View view, long interval) {
        return isFastDoubleClick(view, interval);
    }

    public static boolean isRepeatClick(long interval) {
        return isFastDoubleClick(interval);
    }

    public static boolean isRepeatClick(View view) {
        return isFastDoubleClick(view);
    }

    public static boolean isRepeatClick(View view, long interval) {
        return isFastDoubleClick(view, interval);
    }

    public static boolean isDoubleClick(View view) {
        return isFastDoubleClick(view);
    }

    public static boolean isFastClickOperate() {
        return isFastDoubleClick();
    }

    public static boolean isFastClickCollect() {
        return isFastDoubleClick();
    }

    public static boolean isRestrictedScreen() {
        return isFastDoubleClick();
    }

    public static boolean isBlocked() {
        return isFastDoubleClick();
    }

    public static boolean shouldSkipClick() {
        return isFastDoubleClick();
    }

    public static boolean isTouchBlocked() {
        return isFastDoubleClick();
    }

    /** Forgets the last tap, so the next one is taken. */
    public static synchronized void refresh() {
        // Long.MIN_VALUE / 2 keeps now minus this value from overflowing and leaves the elapsed
        // time far above any interval.
        sLastClickTime = Long.MIN_VALUE / 2;
        sLastClickViewId = View.NO_ID;
    }
}
