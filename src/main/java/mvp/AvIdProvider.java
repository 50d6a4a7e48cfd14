package mvp;

/** The face-to-face code screen as its presenter (CreateCodePresenter) drives it. */
public interface AvIdProvider {

    /** The code was not taken: the entered digits are cleared. */
    void reset();

    /** The code let the user into the group. */
    void onGroupJoined(long groupId);
}
