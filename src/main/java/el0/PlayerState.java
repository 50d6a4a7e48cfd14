package el0;

/** The live room song player's state. */
public enum PlayerState {
    STOPPED,
    PLAYING,
    PAUSED
}
