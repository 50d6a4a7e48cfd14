package ctrl;

/**
 * An effect chosen for the music player (MusicScheudlerImpl.selectEffect): type 5 a sound
 * effect with its value, 4 a pitch (0 is rejected).
 */
public class CtrlEvent {

    private final int type;
    private final int value;
    private final int pitch;

    public CtrlEvent(int type, int value, int pitch) {
        this.type = type;
        this.value = value;
        this.pitch = pitch;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getPitch() {
        return pitch;
    }
}
