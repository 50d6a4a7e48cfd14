package dt;

import events.EventArgs;

/** The player in use switches (eSwitchPlayer): the kind of player now taken (1: the system-backed music player). */
public class SwitchPlayerEvent extends EventArgs {

    private final int type;
    private final android.media.MediaPlayer player;

    public SwitchPlayerEvent(int type) {
        this(type, null);
    }

    /** The switch hands over the system player being given up. */
    public SwitchPlayerEvent(int type, android.media.MediaPlayer player) {
        this.type = type;
        this.player = player;
    }

    public int getType() {
        return type;
    }
}
