package com.vv51.vvlive.roomproto;

import android.content.Context;

/**
 * Stand-in for the live room protocol library (not served): the session with a room server. The
 * real one opens an encrypted connection from native code; the stand-in connects nowhere, so
 * nothing is sent and no response or notification arrives. Stop ends the session and tells the
 * stop callback, as the real one does.
 */
public class JRoomSession {
    private final String mIp;
    private final int mPort;
    private final ReportCallBack mReport;
    private final RoomCommandCenter mCommandCenter = new RoomCommandCenter();
    private boolean mIsAnchor;
    private StopCallBack mStopCallBack;

    public interface StopCallBack {
        void OnStop();

        void onProtobufError(int code);
    }

    public JRoomSession(Context context, String ip, int port, int encryptType, String encryptKey, ReportCallBack report) {
        mIp = ip;
        mPort = port;
        mReport = report;
    }

    public void set_isanchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    public boolean isanchor() {
        return mIsAnchor;
    }

    public void setStopCallBack(StopCallBack callBack) {
        mStopCallBack = callBack;
    }

    public RoomCommandCenter GetCommandCenter() {
        return mCommandCenter;
    }

    public void Start(boolean proxy, String resultIp) {
        if (mReport != null) {
            mReport.onStart(mIp + ":" + mPort);
        }
    }

    public void Stop() {
        if (mReport != null) {
            mReport.onStop(mIp + ":" + mPort);
        }
        if (mStopCallBack != null) {
            mStopCallBack.OnStop();
        }
    }
}
