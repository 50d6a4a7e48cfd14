/*
 * Lists status-bar treatments; every constant except CUSTOM overrides apply to pass the given
 * context, activity and style to StatusBarUtil. DIALOG_ACTIVITY, KROOM_ACTIVITY and NOTCH_SCREEN
 * first call HttpResponseChecker.check on MainActivity's instance. When that check does not lead
 * them to style the window, they add FLAG_FULLSCREEN to the window from StatusBarUtil.getWindow
 * instead.
 */
package com.vv51.mvbox.util.statusbar;

import android.app.Activity;
import android.view.WindowManager;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.util.HttpResponseChecker;

import logging.Logger;

public enum StatusBarType {

    NONE {
        @Override
        public void apply(Object context, Activity activity, StatusBarStyle statusBarStyle) {
            StatusBarUtil.applyDefault(context, statusBarStyle, StatusBarUtil.getWindow(context, activity));
        }
    },

    //图片模式
    PIC {
        @Override
        public void apply(Object context, Activity activity, StatusBarStyle statusBarStyle) {
            StatusBarUtil.applyPic(context, activity, statusBarStyle);
        }
    },
    @Deprecated
    COLOR {
        @Override
        public void apply(Object context, Activity activity, StatusBarStyle statusBarStyle) {
            logger.log("COLOR " + context.getClass());
            StatusBarUtil.setStatusBarColor(context, activity, statusBarStyle.statusColor(), statusBarStyle.isDark());
        }
    },
    DIALOG_ACTIVITY {
        @Override
        public void apply(Object context, Activity activity, StatusBarStyle statusBarStyle) {
            // Either condition is enough to style the activity's own window; only when the check
            // returns false and a room is open does the window go fullscreen.
            if (HttpResponseChecker.check(MainActivity.getInstance())
                    || !VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class).isRoomOpen()) {
                StatusBarUtil.applyToWindow(activity.getWindow());
            } else {
                StatusBarUtil.getWindow(context, activity).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    },
    KROOM_ACTIVITY {
        @Override
        public void apply(Object context, Activity activity, StatusBarStyle statusBarStyle) {
            if (HttpResponseChecker.check(MainActivity.getInstance())) {
                StatusBarUtil.setStatusBarColor(this, activity, statusBarStyle.statusColor(), statusBarStyle.isDark());
            } else {
                StatusBarUtil.getWindow(context, activity).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    },
    NOTCH_SCREEN {
        @Override
        public void apply(Object context, Activity activity, StatusBarStyle statusBarStyle) {
            if (HttpResponseChecker.check(MainActivity.getInstance())) {
                StatusBarUtil.applyPic(context, activity, statusBarStyle);
            } else {
                StatusBarUtil.getWindow(context, activity).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    },

    CUSTOM//自定义模式
    ;

    /**
     * Constant bodies read this only when apply runs, after enum initialisation has assigned it.
     */
    private static final Logger logger = Logger.create(StatusBarType.class);

    /**
     * Default body, reached only by CUSTOM, and it does nothing.
     */
    public void apply(Object context, Activity activity, StatusBarStyle statusBarStyle) {

    }
}
