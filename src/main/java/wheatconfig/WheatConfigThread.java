package wheatconfig;

import android.content.Context;
import android.os.HandlerThread;

/**
 * The thread that keeps the latest on-mic ("wheat") config of the login user: whether he may go
 * on mic / start a live (1), as OnWheatConfigMaster answers before any config is known. The
 * config's server request is not in the tree, so requestLatestConfig keeps the state it has.
 */
public class WheatConfigThread extends HandlerThread {
    private final Context mContext;
    private volatile int mMicUpState = 1;
    private volatile boolean mPaused;

    public WheatConfigThread(String name, Context context) {
        super(name);
        mContext = context;
    }

    public int getMicUpState() {
        return mMicUpState;
    }

    public void requestLatestConfig() {
        mPaused = false;
    }

    public void pause() {
        mPaused = true;
    }
}
