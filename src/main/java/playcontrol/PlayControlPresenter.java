package playcontrol;

/** The playback behind {@link PlayControlView} (seek times in seconds). No implementation is in the tree. */
public interface PlayControlPresenter {

    /** Told of its view when the view takes it. */
    void attachView(PlayControlView view);

    /** Plays when paused, pauses when playing. */
    void playOrPause();

    boolean isSeekEnabled();

    void onSeekStart();

    void onSeeking(int second);

    /** The seek ends at the second. */
    void seekTo(int second);
}
