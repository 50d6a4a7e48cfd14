package com.vv51.mvbox.selfview;

import android.app.Activity;

/** A caller's own look for the next dialog screen (DialogActivity, DialogListViewActivity), and what a tap outside its content does. */
public interface CustomDialogStyle {

    void setStyle(Activity activity);

    void onClickOutDialogContent();
}
