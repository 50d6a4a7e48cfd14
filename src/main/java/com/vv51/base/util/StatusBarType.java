/*
 * Enumerates the status-bar styles a page can request, and each constant overrides apply to style
 * the window from a StatusBarConfig through StatusBarHelper's static functions. Callers pick a
 * constant and call apply with the page object, its host activity and the config. CUSTOM keeps the
 * empty base apply and leaves the window untouched. Two constants branch on SystemUtil.hasNotch,
 * so the same constant styles notched and plain screens differently.
 */
package com.vv51.base.util;

import static com.vv51.base.util.StatusBarHelper.applyDefault;
import static com.vv51.base.util.StatusBarHelper.applyDialogWindow;
import static com.vv51.base.util.StatusBarHelper.applyTransparent;
import static com.vv51.base.util.StatusBarHelper.getWindow;
import static com.vv51.base.util.StatusBarHelper.setStatusBarColor;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public enum StatusBarType {
    NONE{
        @Override
        public void apply(Object page, Activity activity,StatusBarConfig config) {
            Window window = getWindow(page,activity);
            applyDefault(page,config, window);
        }
    },
    PIC{
        @Override
        public void apply(Object page, Activity activity,StatusBarConfig config) {
            applyTransparent(page,activity,config);
        }
    },

    @Deprecated
    COLOR {
        @Override
        public void apply(Object page,Activity activity,StatusBarConfig config) {
            logger.info("COLOR "+page.getClass());
            setStatusBarColor(page,activity,config.statusColor(),config.isDark());
        }
    },

    DIALOG_ACTIVITY{
        @Override
        public void apply(Object page, Activity activity,StatusBarConfig config) {
            applyDialogWindow(activity.getWindow());
        }
    },

    KROOM_ACTIVITY {
        @Override
        public void apply(Object page, Activity activity,StatusBarConfig config) {
            // With a notch the bar is colored from the config, and this constant rather than the
            // page is passed along; without one the page's window gets FLAG_FULLSCREEN, which
            // hides the status bar.
            if (SystemUtil.hasNotch(activity)) {
                setStatusBarColor(this,activity,config.statusColor(),config.isDark());
            } else {
                Window window = getWindow(page, activity);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    },

    NOTCH_SCREEN{
        //到刘海屏上处理
        @Override
        public void apply(Object page, Activity activity,StatusBarConfig config) {
            if (SystemUtil.hasNotch(activity)) {
                applyTransparent(page,activity,config);
            } else {
                Window window = getWindow(page, activity);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    },

    CUSTOM;

    public void apply(Object page, Activity activity,StatusBarConfig config) {}

    /**
     * Declared after the constants, which are constructed first; it is read only inside apply,
     * which runs after class initialization has finished.
     */
    private static final logging.Logger logger = logging.Logger.forClass(StatusBarType.class);
}
