package com.vv51.mvbox.player.record.prepare;

import android.content.Context;

/**
 * Prepares recording for a screen that can record: one per process, given the application
 * context; init takes the folder of the resources to prepare ("" for the default).
 */
public class RecordPrepareManager {
    private static RecordPrepareManager sInstance;

    private final Context mContext;
    private String mResourcePath;

    private RecordPrepareManager(Context context) {
        mContext = context;
    }

    public static synchronized RecordPrepareManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RecordPrepareManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void init(String resourcePath) {
        mResourcePath = resourcePath;
    }

    /** Drops the process's instance; the next getInstance makes a new one. */
    public void release() {
        synchronized (RecordPrepareManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
