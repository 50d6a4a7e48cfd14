package com.vv51.mvbox.morepage.page.swipe;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * The side page a screen opens by swiping (the "more page"): it is bound to the screen's activity
 * and fragment manager from attach until release. No more page is registered for a screen yet.
 */
public class SwipePager {
    private Activity mActivity;
    private FragmentManager mFragmentManager;

    public SwipePager(Activity activity, FragmentManager fragmentManager) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
    }

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public void release() {
        mActivity = null;
        mFragmentManager = null;
    }
}
