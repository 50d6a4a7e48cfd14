/*
 * Styles the status bar of a page's window. getWindow uses the dialog's window for a
 * DialogFragment that has one, and the activity's window otherwise. A coloured bar clears the
 * translucent flag, lets the window draw the bar's background and sets a parsed colour. A
 * transparent bar does the same with a clear colour and lays the content out underneath it.
 * setDark then flips only the light-status-bar bit, so any other system UI flags stay as they
 * were.
 */
package com.vv51.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/** The status bar styles StatusBarType applies to a page's window. */
public class StatusBarHelper {

    private static final String DEFAULT_COLOR = "#FFFFFF";

    /** The window of a dialog fragment's dialog, else the activity's. */
    public static Window getWindow(Object page, Activity activity) {
        // A DialogFragment whose dialog has not been created yet, or has no window, falls back to
        // the activity's window.
        if (page instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) page).getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                return dialog.getWindow();
            }
        }
        return activity.getWindow();
    }

    /** A solid bar in the configured colour (white when none), with dark icons when isDark. */
    public static void applyDefault(Object page, StatusBarConfig config, Window window) {
        // page is not read here; only the window passed in is styled.
        setStatusBarColor(window, config.statusColor(), config.isDark());
    }

    /** The page draws under a transparent bar. */
    public static void applyTransparent(Object page, Activity activity, StatusBarConfig config) {
        Window window = getWindow(page, activity);
        // The bar becomes transparent with the content beneath it, and setDark then picks the icon
        // shade.
        applyDialogWindow(window);
        setDark(window, config.isDark());
    }

    public static void applyDialogWindow(Window window) {
        // The platform shows the colour from setStatusBarColor only when FLAG_TRANSLUCENT_STATUS
        // is off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, so both flags are set before the
        // colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The new flags are ORed onto the current ones. LAYOUT_FULLSCREEN starts the content at
        // the top of the screen, and LAYOUT_STABLE keeps the insets fixed when the bars change.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Object page, Activity activity, String color, boolean dark) {
        setStatusBarColor(getWindow(page, activity), color, dark);
    }

    private static void setStatusBarColor(Window window, String color, boolean dark) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A null or empty colour becomes white. Any other text goes to Color.parseColor, which
        // accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // anything else.
        window.setStatusBarColor(Color.parseColor(TextUtils.isEmpty(color) ? DEFAULT_COLOR : color));
        setDark(window, dark);
    }

    private static void setDark(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // LIGHT_STATUS_BAR means dark icons on a light bar. dark true sets only that bit and false
        // clears only that bit.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
