package avreport;

/** What the K-room's media engine reports about its connection to the media server, completed with the room's show, user, media and server before it goes to the stat log. */
public class ConnectInfo {

    private long showNo;
    private long userId;
    private long mediaId;
    private String serverIp = "";

    public long getShowNo() {
        return showNo;
    }

    public void setShowNo(long showNo) {
        this.showNo = showNo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    @Override
    public String toString() {
        return "ConnectInfo{showNo=" + showNo + ", userId=" + userId + ", mediaId=" + mediaId + ", serverIp=" + serverIp + "}";
    }

}
