package roomstate;

/** Data the live room's code shares while a room is open; cleared when the room is reset. */
public final class LiveRoomCache {
    public static Object sharedData;

    private LiveRoomCache() {
    }
}
