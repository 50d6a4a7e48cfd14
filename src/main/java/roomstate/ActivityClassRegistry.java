package roomstate;

/**
 * The K-room state ShowActivity compares on a new intent: the room about to be entered, the room
 * that is open and the user logged in when it opened. Nothing in the tree sets them yet.
 */
public class ActivityClassRegistry {
    private static final ActivityClassRegistry INSTANCE = new ActivityClassRegistry();

    private long mAboutToEnterRoomId;
    private long mRoomID;
    private long mLoginUserID;

    public static ActivityClassRegistry getInstance() {
        return INSTANCE;
    }

    public long getmAboutToEnterRoomId() {
        return mAboutToEnterRoomId;
    }

    public long getRoomID() {
        return mRoomID;
    }

    public long getLoginUserID() {
        return mLoginUserID;
    }
}
