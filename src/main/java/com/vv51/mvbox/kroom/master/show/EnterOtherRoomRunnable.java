package com.vv51.mvbox.kroom.master.show;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.constfile.Const.LiveCloseType;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

/**
 * KShowMaster's switch to another K-room: started before the logout request goes to the room
 * server, it marks the target room as the one about to be entered and ends when the logout is
 * answered or, failing an answer, after LOGOUT_TIMEOUT_MS; the room screen then enters the target.
 */
public class EnterOtherRoomRunnable implements Runnable {

    private static final long LOGOUT_TIMEOUT_MS = 3000;

    private final long mRoomID;
    private final LiveCloseType mCloseType;
    private final long mRequestID;
    private final int mReconnectTimes;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mStopped;

    public EnterOtherRoomRunnable(long roomID, LiveCloseType lct, long requestID, int reconnectTimes) {
        mRoomID = roomID;
        mCloseType = lct;
        mRequestID = requestID;
        mReconnectTimes = reconnectTimes;
    }

    private static KShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    public void start() {
        getShowMaster().setmAboutToEnterRoomId(mRoomID);
        mHandler.postDelayed(this, LOGOUT_TIMEOUT_MS);
    }

    public void stop() {
        mStopped = true;
        mHandler.removeCallbacks(this);
    }

    public void onClientLoginOutRsp(MessageClientMessages.ClientLoginOutRsp rsp) {
        mHandler.removeCallbacks(this);
        mHandler.post(this);
    }

    @Override
    public void run() {
        if (!mStopped) {
            getShowMaster().stopEnterOtherRoomRunnable();
        }
    }
}
