package linkmic;

/** The connect-mic page's presenter: the line's other end and its time, and hanging up. */
public interface ConnectMicPresenter {
    void loadData();

    void hangUp();

    boolean isMicRoom();

    void onDestroy();
}
