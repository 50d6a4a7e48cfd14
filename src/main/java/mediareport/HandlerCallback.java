/*
 * Holds four long identifiers of a media restart report; show number, room id and media id have
 * getters and setters, user id only a setter, and toString prints all four.
 */
package mediareport;

/** The media client's restart report: the room's show, room, user and media, for the stat log. */
public class HandlerCallback {

    private long showNo;
    private long roomId;
    private long userId;
    private long mediaId;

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

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String toString() {
        // The output follows the field order, e.g. HandlerCallback{showNo=1, roomId=2, userId=3,
        // mediaId=4}.
        return "HandlerCallback{showNo=" + showNo + ", roomId=" + roomId + ", userId=" + userId + ", mediaId=" + mediaId + "}";
    }

}
