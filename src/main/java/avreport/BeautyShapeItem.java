/*
 * Holds one push stream's report, filled one setter at a time and read back only through toString,
 * which joins every field into a single line for the stat log. No field is required, so numbers
 * that were never set print as 0.
 */
package avreport;

/** The push stream's report of the K-room's media engine (user, mic, live type, show, media, server, proxy), for the stat log. */
public class BeautyShapeItem {

    private long userId;
    private int micIndex;
    private int liveType;
    private long showNo;
    private long mediaId;
    /**
     * Both address fields start empty rather than null, so toString prints an empty value until
     * they are set; if a setter is later given null, the log shows "null".
     */
    private String serverIp = "";
    private int maxPort;
    private String proxyIp = "";
    private int proxyPort;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMicIndex(int micIndex) {
        this.micIndex = micIndex;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setShowNo(long showNo) {
        this.showNo = showNo;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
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

    @Override
    public String toString() {
        // String concatenation turns each field into text, and the log shows them in the order
        // written here.
        return "BeautyShapeItem{userId=" + userId + ", micIndex=" + micIndex + ", liveType=" + liveType + ", showNo=" + showNo + ", mediaId=" + mediaId + ", serverIp=" + serverIp + ", maxPort=" + maxPort + ", proxyIp=" + proxyIp + ", proxyPort=" + proxyPort + "}";
    }

}
