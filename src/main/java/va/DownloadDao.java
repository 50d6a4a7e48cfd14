/*
 * A reusable mutable record of one delay. setSource names the native player and mic, the room
 * setters fill the rest, and clear returns every field to its starting value so the same object
 * can carry the next report.
 */
package va;

/**
 * An audio delay of a mic in the K-room player: the player and mic it came from, completed by the
 * K-room's media server with the room's details before it is reported; cleared after each report.
 */
public class DownloadDao {

    private int micIndex;
    /**
     * The native player handle is kept as a long, which clear sets back to 0.
     */
    private long nativePlayer;
    private long micUserId;
    private int myMicIndex;
    private int liveType;
    private long showNo;
    private long mediaId;
    private String serverIp = "";
    private int maxPort;
    private String proxyIp = "";
    private int proxyPort;

    public int getMicIndex() {
        return micIndex;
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

    /**
     * This is the only setter for the player and the mic index, so both always change together;
     * apart from this call, only clear touches them.
     */
    public void setSource(long nativePlayer, int micIndex) {
        this.nativePlayer = nativePlayer;
        this.micIndex = micIndex;
    }

    /**
     * This resets every field to the value a new instance has: zeros, and "" rather than null for
     * the two addresses. Leftover details from the last report cannot leak into the next.
     */
    public void clear() {
        nativePlayer = 0;
        micIndex = 0;
        micUserId = 0;
        myMicIndex = 0;
        liveType = 0;
        showNo = 0;
        mediaId = 0;
        serverIp = "";
        maxPort = 0;
        proxyIp = "";
        proxyPort = 0;
    }
}
