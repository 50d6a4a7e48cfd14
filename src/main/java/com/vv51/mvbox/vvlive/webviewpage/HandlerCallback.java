package com.vv51.mvbox.vvlive.webviewpage;

import android.content.Intent;

/** A web page's handler that waits for activity results of its page's activity. */
public interface HandlerCallback {

    /** An activity that hands its results to its page's handler. */
    interface Host {
        void setWebPageHandler(HandlerCallback handler);
    }

    /** True when the result was consumed. */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void release();
}
