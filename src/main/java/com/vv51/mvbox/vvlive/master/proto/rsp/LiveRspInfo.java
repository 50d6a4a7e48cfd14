package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;

import java.util.List;

/**
 * The anchor's own live as the server answered its start: the live, its media server and
 * stream, its mics, its share address, how long it has run (seconds) and its echo-cancel settings.
 */
public class LiveRspInfo implements java.io.Serializable {
    public long liveID;
    public long mediaID;
    public String mediaServerIP;
    public String shareUrl;
    public int isEnableAec;
    public double aecThreshold;
    public long startSeconds;
    public long mCurrentDuration;
    public List<MicInfoList> micInfoList;

    public String getShareUrl() { return shareUrl; }
    public int getIsEnableAec() { return isEnableAec; }
    public double getAecThreshold() { return aecThreshold; }
    public long getCurrentDuration() { return mCurrentDuration; }
}
