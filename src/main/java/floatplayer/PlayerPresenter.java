package floatplayer;

/** What a float player view asks of the player behind it. */
public interface PlayerPresenter {

    /** Stops the global player (the float window's close button). */
    void stop();
}
