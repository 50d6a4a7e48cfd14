package playcontrol;

/** The play control of the page shown after an MV was added to a saved recording (times in ms, bar in seconds). */
public interface PlayControlView {

    boolean isPlaying();

    /** Whether the page is paused (not in front). */
    boolean isPause();

    /** The recording's length, in seconds. */
    void setDuration(int totalTime);

    /** The played time, in milliseconds. */
    void onPlayProgress(int progress);

    void onPlayComplete();

    /** Shows the button of the state: pause while playing, play otherwise. */
    void refreshPlayControl(boolean isPlaying);

    void setPresenter(PlayControlPresenter presenter);
}
