/*
 * A plain mutable record of one stall with no checks. Each field is filled by its own setter, so
 * any value not yet set stays 0, or "" for the two addresses, and getters return exactly what was
 * stored.
 */
package va;

/**
 * A stall of a mic's audio in the K-room player (which mic, how long in ms), completed by the
 * K-room's media server with the room's details before it is reported.
 */
public class AlbumListAdapter {

    private int micIndex;
    private int duration;
    private long micUserId;
    private int myMicIndex;
    private int liveType;
    private long showNo;
    private long mediaId;
    /**
     * The addresses start as "" rather than null, so a record whose room details were never filled
     * reads an empty server address.
     */
    private String serverIp = "";
    private int maxPort;
    private String proxyIp = "";
    private int proxyPort;

    public int getMicIndex() {
        return micIndex;
    }

    public void setMicIndex(int micIndex) {
        this.micIndex = micIndex;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The value is stored as given with no range check. A zero or negative duration passes through
     * unchanged.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMicUserId(long micUserId) {
        this.micUserId = micUserId;
    }

    public void setMyMicIndex(int myMicIndex) {
        this.myMicIndex = myMicIndex;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getShowNo() {
        return showNo;
    }

    public void setShowNo(long showNo) {
        this.showNo = showNo;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setMaxPort(int maxPort) {
        this.maxPort = maxPort;
    }

    public void setProxyIp(String proxyIp) {
        this.proxyIp = proxyIp;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }
}
