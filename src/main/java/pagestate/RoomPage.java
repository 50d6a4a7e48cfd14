package pagestate;

/** A page that hosts a room (an anchor's live or room page): whether its room is on now. */
public interface RoomPage {
    boolean isRoomActive();
}
