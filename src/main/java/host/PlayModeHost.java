package host;

/**
 * A feed screen's player, as the global float player asks it for the play mode the feed plays in
 * (mode 4 is the friends' dynamics, where the float shows only while that list has data).
 */
public interface PlayModeHost {

    PlayerModule getPlayerModule();

    /** The feed screen's player. */
    interface PlayerModule {
        PlayModeHolder getPlayModeHolder();
    }

    /** Holds the mode the feed's player plays in. */
    interface PlayModeHolder {
        int getMode();
    }
}
