package com.vv51.mvbox.vvlive.webviewpage;

import android.content.Intent;

/** What a page hands its activity to act for it: the activity's results, and its end. */
public interface WebPageDelegate {

    /** An activity that hands its results to its page's delegate. */
    interface Callback {
        void setWebPageDelegate(WebPageDelegate delegate);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();
}
