/*
 * Holds the room info and anchor flag for a replay. It reports the live and anchor IDs from that
 * room info only when the flag is false and info is set, and 0 in every other case. onCreate,
 * onDestory and onSave have empty bodies.
 */
package com.vv51.mvbox.vvlive.master.replay;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

public class LiveReplayMaster implements ServiceLifecycle2 {

    private Context m_Context;

    private PushLiveInfo mRoomInfo;
    private boolean mIsAnchor;

    @Override
    public void setContext(Context context) {
        m_Context = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onSave() {

    }

    public long getLiveId() {
        //观众才有值
        if (!mIsAnchor && mRoomInfo != null) {
            return mRoomInfo.liveID;
        }
        return 0;
    }

    public long getAnchorId() {
        //观众才有值
        if (!mIsAnchor && mRoomInfo != null) {
            return mRoomInfo.userID;
        }
        return 0;
    }

    public PushLiveInfo getRoomInfo() {
        return mRoomInfo;
    }

    public void setRoomInfo(PushLiveInfo roomInfo) {
        mRoomInfo = roomInfo;
    }

    public void setAnchorType(boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    public boolean getAnchorType() {
        return mIsAnchor;
    }

    /**
     * Puts both fields back to their initial values: no room info and the flag false.
     */
    public void resetMaster() {
        mRoomInfo = null;
        mIsAnchor = false;
    }
}
