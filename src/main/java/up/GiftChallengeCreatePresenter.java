package up;

/** Opens a mic gift challenge in the room the user is in. */
public interface GiftChallengeCreatePresenter {
    /** type 0 flowers, 1 currency gifts; limitTime in seconds; value the score to reach; offLine: off the mic when it runs out. */
    void createChallenge(int type, long limitTime, long value, boolean offLine);

    void release();
}
