package com.vv51.mvbox.selfview;

import android.app.Activity;

/** Is handed the dialog screen once it is created, so that its owner can close it (setForceCloseListener). */
public interface DialogActivityListener {

    void setActivity(Activity activity);
}
