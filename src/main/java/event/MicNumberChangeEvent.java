package event;

/** A K-room event KShowMaster posts on the show bus when the room's number of mic seats changes (the new number). */
public class MicNumberChangeEvent {

    private final int data;

    public MicNumberChangeEvent(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
