/*
 * Holds one connection report: show number and room id can be set and read, user id and connection
 * type only set, and toString prints all four.
 */
package mediareport;

/** The media client's connection report, with the room's show, room, user and connection type. */
public class ConnReport {

    private long showNo;
    private long roomId;
    private long userId;
    private int connType;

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

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * connType has no getter, so toString is the only way its value leaves the object.
     */
    public void setConnType(int connType) {
        this.connType = connType;
    }

    @Override
    public String toString() {
        return "ConnReport{showNo=" + showNo + ", roomId=" + roomId + ", userId=" + userId + ", connType=" + connType + "}";
    }

}
