/*
 * apply finds the style, either passed in or read from the page class's StatusBarStyle annotation,
 * then hands the page to the style type's apply, or paints the default white bar with dark icons
 * when none is found. applyPic sets a transparent bar and then pushes the named views down by the
 * bar's height, as a top margin, a top padding or extra height. Three weak sets, shared by every
 * page, record the views already pushed, so applying a style again to the same view adds nothing.
 * setLightMode is the single place that switches icon darkness; most one-line methods pass
 * straight through to it or to apply.
 */
package com.vv51.mvbox.util.statusbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import appcontext.AppContextProvider;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Styles the status bar of a page (an Activity, a Fragment or a DialogFragment) after its
 * {@link StatusBarStyle}: the type picks the way (default colour, a picture drawn under a
 * transparent bar, a dialog window ...), isDark asks for dark icons, and the offset ids name the
 * views that move down by the bar's height. The callers name the same steps in several ways; each
 * name below does one of them.
 */
public class StatusBarUtil {

    private static final String DEFAULT_COLOR = "#FFFFFF";

    /**
     * Each set holds a view at most once and does not keep it alive, so a destroyed page's views
     * drop out without being removed by hand.
     */
    private static final Set<View> MARGIN_OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static final Set<View> HEIGHT_OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static final Set<View> PADDING_OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static int getStatusBarHeight() {
        Resources resources = AppContextProvider.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Reads the system's own status bar dimension; 0 when the platform has no such resource.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The page's content is laid out under a transparent status bar. */
    public static boolean isTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isFullScreenSupported() {
        return isTranslucentStatusBar();
    }

    public static boolean needAdaptFullScreen() {
        return isTranslucentStatusBar();
    }

    public static boolean isStatusBarHidden() {
        return isTranslucentStatusBar();
    }

    /** The window of a dialog fragment's dialog, else the activity's. */
    public static Window getWindow(Object page, Activity activity) {
        // A dialog fragment whose dialog has not been created yet falls through to the activity's
        // window.
        if (page instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) page).getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                return dialog.getWindow();
            }
        }
        return activity.getWindow();
    }

    /** Styles the page after style, or after the StatusBarStyle its class carries when null. */
    public static void apply(Object page, Activity activity, StatusBarStyle style) {
        // Without an activity there is no window to style, so nothing happens.
        if (activity == null) {
            return;
        }
        // The annotation is @Inherited, so a page class with no style of its own takes its
        // superclass's.
        if (style == null && page != null) {
            style = page.getClass().getAnnotation(StatusBarStyle.class);
        }
        if (style == null) {
            applyDefault(page, null, getWindow(page, activity));
            return;
        }
        // The style's type chooses the way of styling, applyPic for example, and is given the same
        // page and activity.
        style.type().apply(page, activity, style);
    }

    public static void applyStatusBar(Object page, Activity activity, StatusBarStyle style) {
        apply(page, activity, style);
    }

    public static void applyStatusBarStyle(Object page, Activity activity, StatusBarStyle style) {
        apply(page, activity, style);
    }

    public static void applyStatusBarStyle(Object page, Activity activity) {
        apply(page, activity, null);
    }

    public static void applyDefaultStatusBar(Object page, Activity activity) {
        if (activity != null) {
            applyDefault(page, null, getWindow(page, activity));
        }
    }

    public static void refreshStatusBar(Activity activity) {
        apply(activity, activity, null);
    }

    /** A solid bar in the style's colour (white when none), with dark icons when isDark. */
    public static void applyDefault(Object page, StatusBarStyle style, Window window) {
        // With no style at all the colour is white; a style with an empty statusColor also ends up
        // white in setStatusBarColor.
        String color = style == null ? DEFAULT_COLOR : style.statusColor();
        // Dark icons are chosen when there is no style, which suits the white default bar.
        boolean dark = style == null || style.isDark();
        setStatusBarColor(window, color, dark);
    }

    public static void setStatusBarColor(Object page, Activity activity, String color, boolean dark) {
        setStatusBarColor(getWindow(page, activity), color, dark);
    }

    private static void setStatusBarColor(Window window, String color, boolean dark) {
        // The translucent flag is cleared and bar backgrounds enabled so that the colour set next
        // is the one drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(TextUtils.isEmpty(color) ? DEFAULT_COLOR : color));
        setLightMode(window, dark);
    }

    /** The page draws its picture under a transparent bar; the offset views move below it. */
    public static void applyPic(Object page, Activity activity, StatusBarStyle style) {
        Window window = getWindow(page, activity);
        setTranslucent(window);
        setLightMode(window, style.isDark());
        // Fragments give their own view, dialog fragments and activities their window's decor
        // view.
        View root = rootOf(page, window);
        // A fragment whose view is not created yet is styled only in its window; no view is
        // offset.
        if (root == null) {
            return;
        }
        int height = getStatusBarHeight();
        for (int id : style.needOffsetIdRes()) {
            // With a bar 72 px high, a view with top margin 0 ends at 72; a second applyPic on the
            // same view finds it in the set, gets null and leaves 72.
            offsetTopMargin(once(MARGIN_OFFSET_VIEWS, root.findViewById(id)), height);
        }
        for (String name : style.needOffsetId()) {
            offsetTopMargin(once(MARGIN_OFFSET_VIEWS, root.findViewById(idOf(activity, name))), height);
        }
        for (String name : style.changHeightViewId()) {
            View view = once(HEIGHT_OFFSET_VIEWS, root.findViewById(idOf(activity, name)));
            // Only a fixed, positive height grows, for example 100 to 172 with a 72 px bar;
            // match_parent and wrap_content stay as they are.
            if (view != null && view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
                view.getLayoutParams().height += height;
            }
            // The padding moves the content down inside the taller view; a view already in the set
            // comes back as null and is skipped.
            offsetTopPadding(view, height);
        }
        if (!TextUtils.isEmpty(style.paddingOffsetId())) {
            offsetTopPadding(once(PADDING_OFFSET_VIEWS,
                    root.findViewById(idOf(activity, style.paddingOffsetId()))), height);
        }
    }

    /** The window of a dialog-styled activity: a transparent bar over its content. */
    public static void applyToWindow(Window window) {
        setTranslucent(window);
    }

    public static void setTranslucent(Window window) {
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lays the content out under the bar, and the transparent
        // colour then lets it show through; LAYOUT_STABLE keeps the insets from changing when bars
        // show or hide.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Window window, boolean dark) {
        setTranslucent(window);
        setLightMode(window, dark);
    }

    /** dark: the bar's icons and text are drawn dark (for a light bar). */
    public static void setLightMode(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // The other visibility flags are kept and only the light-bar bit changes: on when dark,
        // off otherwise.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setStatusBarDarkMode(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setStatusBarMode(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setStatusBarDarkText(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setStatusBarDarkIcons(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setDarkText(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setStatusBarDarkFont(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setDarkStatusBarIcons(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    public static void setStatusBarStyle(Window window, boolean dark) {
        setLightMode(window, dark);
    }

    /** The view of id inside root gets the bar's height as extra top padding. */
    public static void fitStatusBar(View root, int id) {
        // This path records nothing in the sets, so each call adds the bar's height again.
        offsetTopPadding(root.findViewById(id), getStatusBarHeight());
    }

    public static void adjustForStatusBar(View root, int id) {
        fitStatusBar(root, id);
    }

    public static void applyStatusBarPadding(View root, int id) {
        fitStatusBar(root, id);
    }

    /** Dialog activities take their style from DialogActivity's own builder: none per class. */
    public static int getDialogStyle(Class<?> activityClass) {
        return 0;
    }

    private static View rootOf(Object page, Window window) {
        if (page instanceof DialogFragment && ((DialogFragment) page).getDialog() != null) {
            return window.getDecorView();
        }
        if (page instanceof Fragment) {
            return ((Fragment) page).getView();
        }
        return window.getDecorView();
    }

    private static View once(Set<View> done, View view) {
        // Set.add returns false for a view already recorded, which turns a repeat into null so the
        // offset helpers skip it.
        return view != null && done.add(view) ? view : null;
    }

    private static int idOf(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void offsetTopMargin(View view, int height) {
        // Views whose layout params carry no margins are left unchanged.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin += height;
            view.requestLayout();
        }
    }

    private static void offsetTopPadding(View view, int height) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
