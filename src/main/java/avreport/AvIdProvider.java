package avreport;

/** The K-room media engine's bandwidth report, completed with user, mic, room and show for the stat log. */
public class AvIdProvider {

    private long userId;
    private int micIndex;
    private long roomId;
    private long showNo;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getMicIndex() {
        return micIndex;
    }

    public void setMicIndex(int micIndex) {
        this.micIndex = micIndex;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getShowNo() {
        return showNo;
    }

    public void setShowNo(long showNo) {
        this.showNo = showNo;
    }

    @Override
    public String toString() {
        return "AvIdProvider{userId=" + userId + ", micIndex=" + micIndex + ", roomId=" + roomId + ", showNo=" + showNo + "}";
    }

}
