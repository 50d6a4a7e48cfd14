package handlers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The task process's main-thread handler for the callbacks of its tasks: TaskService sets it up
 * with its context when the service starts and releases it when the service ends.
 */
public final class HandlerCallback {

    private static final HandlerCallback INSTANCE = new HandlerCallback();

    private Context mContext;
    private Handler mHandler;

    private HandlerCallback() {
    }

    public static HandlerCallback getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /** Drops the callbacks not yet run and the context. */
    public synchronized void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mContext = null;
    }
}
