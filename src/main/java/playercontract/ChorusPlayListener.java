package playercontract;

/**
 * What the room's song player (a chorusplayer.ChorusPlayer) tells the presenter: the song prepared
 * (its length), started, paused or resumed, its position, its buffering, stopped (isEnded: the stop
 * was asked for, not the song's own end) and finished.
 */
public interface ChorusPlayListener {
    void onStart();

    void onPause(boolean isPause);

    void onPrepare(long duration);

    void onRefresh(long currentPosition);

    void onBuffer(int percent);

    void onStop(boolean isEnded);

    void onFinish();
}
