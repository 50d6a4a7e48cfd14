package speechgrade;

/** The presenter of the graded reading list screen. */
public interface PlayControlCallback {

    /** Loads the readings of every grade. */
    void queryReadListMore();
}
