package room;

/** What KShowMaster keeps about leaving the K-room (one per master, handed out by getLeaveRoomManager). */
public class LeaveRoomManager {
}
