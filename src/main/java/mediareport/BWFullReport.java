package mediareport;

/** The media client's report of a full bandwidth, with the room's show and room. */
public class BWFullReport {

    private long showNo;
    private long roomId;

    public long getShowNo() {
        return showNo;
    }

    public void setShowNo(long showNo) {
        this.showNo = showNo;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "BWFullReport{showNo=" + showNo + ", roomId=" + roomId + "}";
    }

}
