package com.vv51.mvbox.svideo.pages.editor.helper;

import android.app.Activity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

/** What an editing page does with an error of its engine or assets: logs it and tells the user. */
public class EditorErrorHandler {
    private static final Logger log = Logger.forTag("EditorErrorHandler");

    public static void handle(Activity activity, Throwable throwable) {
        log.error(activity.getClass().getSimpleName() + ": " + throwable);
        if (!activity.isFinishing()) {
            ToastUtil2.show(R.string.svideo_editor_error);
        }
    }
}
