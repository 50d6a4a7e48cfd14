package events;

/** Posted on the room's event bus when a chat room or live room player is stopped by its stop button (1 song, 2 video). */
public class SongStopEvent {

    private final int type;

    public SongStopEvent(int type) {
        this.type = type;
    }
}
