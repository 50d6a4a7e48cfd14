package dt;

import events.EventArgs;

/** The player in use switches (eSwitchPlayer): the kind of player now taken (1: the system-backed music player). */
public class SwitchPlayerEvent extends EventArgs {

    private final int type;

    public SwitchPlayerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
