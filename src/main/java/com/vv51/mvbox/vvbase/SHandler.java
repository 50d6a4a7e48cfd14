package com.vv51.mvbox.vvbase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler that its owner destroys when it goes away: destroy() drops every pending message and
 * callback and nothing is dispatched afterwards.
 */
public class SHandler extends Handler {
    private volatile boolean mDestroyed;

    public SHandler(Looper looper) {
        super(looper);
    }

    public SHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (mDestroyed) {
            return;
        }
        super.dispatchMessage(msg);
    }

    /** Drops the pending messages and callbacks; the handler stays usable. */
    public void clear() {
        removeCallbacksAndMessages(null);
    }

    public void destroy() {
        mDestroyed = true;
        removeCallbacksAndMessages(null);
    }
}
