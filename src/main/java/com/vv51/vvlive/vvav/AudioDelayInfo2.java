package com.vv51.vvlive.vvav;

/**
 * An audio delay of a mic in the live player: the player and mic it came from, completed by the
 * live show's media server with the room's details before it is reported; reset after each report.
 */
public class AudioDelayInfo2 {

    private long nativePlayer;
    private long micIndex;
    private long userId;
    private int mediaIndex;
    private long liveId;
    private long mediaId;
    private String mediaServerIp = "";

    public void setup(long nativePlayer, int micIndex) {
        this.nativePlayer = nativePlayer;
        this.micIndex = micIndex;
    }

    public void reset() {
        nativePlayer = 0;
        micIndex = 0;
        userId = 0;
        mediaIndex = 0;
        liveId = 0;
        mediaId = 0;
        mediaServerIp = "";
    }

    public long getMicIndex() {
        return micIndex;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getMediaIndex() {
        return mediaIndex;
    }

    public void setMediaIndex(int mediaIndex) {
        this.mediaIndex = mediaIndex;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaServerIp() {
        return mediaServerIp;
    }

    public void setMediaServerIp(String mediaServerIp) {
        this.mediaServerIp = mediaServerIp;
    }
}
