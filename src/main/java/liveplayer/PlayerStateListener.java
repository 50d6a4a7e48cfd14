package liveplayer;

/** What a live player tells the view showing it. */
public interface PlayerStateListener {
    /** The stream can't be played (the player gave up on it). */
    void onFinalError();

    /** The stream is playing. */
    void onStart();
}
