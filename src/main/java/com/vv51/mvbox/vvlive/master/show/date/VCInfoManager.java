package com.vv51.mvbox.vvlive.master.show.date;

import com.vv51.vvlive.roomproto.MessageCommonMessages;

/**
 * The video connection (line) of the current live room, as the room server last reported it, and
 * whether a web page was opened from the room.
 */
public class VCInfoManager {
    public enum VCState {
        IDLE, CONNECTED
    }

    private static final VCInfoManager INSTANCE = new VCInfoManager();

    private MessageCommonMessages.LineStatus mLineStatus = MessageCommonMessages.LineStatus.getDefaultInstance();
    private boolean mFromRoom;
    private boolean mAudioMode;

    public static VCInfoManager getInstance() {
        return INSTANCE;
    }

    public void setLineStatus(MessageCommonMessages.LineStatus lineStatus) {
        mLineStatus = lineStatus;
    }

    /** IDLE while no user is on the line. */
    public VCState getVCState() {
        return mLineStatus.getUserid() == 0 ? VCState.IDLE : VCState.CONNECTED;
    }

    public long getVCUserId() {
        return mLineStatus.getUserid();
    }

    public long getLineUserId() {
        return mLineStatus.getUserid();
    }

    public long getOneMicroPhoneUserId() {
        return mLineStatus.getUserid1();
    }

    public long getTwoMicroPhoneUserId() {
        return mLineStatus.getUserid2();
    }

    /**
     * The room of the live the line is in, as the stats report it. The line status the room server
     * sends names no room and nothing in the tree keeps one: 0.
     */
    public long getRoomId() {
        return 0;
    }

    public long getConnectStartTime() {
        return mLineStatus.getStartTime();
    }

    /** What a live room's stats report of the line: its state and the user on it. */
    public String getReportInfo() {
        return getVCState() + ":" + getVCUserId();
    }

    public void reset() {
        mLineStatus = MessageCommonMessages.LineStatus.getDefaultInstance();
        mAudioMode = false;
    }

    /**
     * The line is audio only: the login user agreed to it as audio (the line status the room server
     * sends carries no media type, so the other side shows it as video).
     */
    public boolean isAudioMode() {
        return mAudioMode;
    }

    public void setAudioMode(boolean audioMode) {
        mAudioMode = audioMode;
    }

    public boolean isFromRoom() {
        return mFromRoom;
    }

    public void setFromRoom(boolean fromRoom) {
        mFromRoom = fromRoom;
    }
}
