/*
 * Holds three identifiers of one upload report; show number and room id can be set and read, user
 * id only set, and toString prints all three in field order.
 */
package mediareport;

/** The media client's upload report, with the room's show, room and user. */
public class UploadReport {

    private long showNo;
    private long roomId;
    private long userId;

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

    @Override
    public String toString() {
        return "UploadReport{showNo=" + showNo + ", roomId=" + roomId + ", userId=" + userId + "}";
    }

}
