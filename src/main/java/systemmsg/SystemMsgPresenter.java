package systemmsg;

/** The system messages page's presenter: its conversations with the system accounts. */
public interface SystemMsgPresenter {

    /** Whether the network is up; with showToast the user is told when it is not. */
    boolean checkNetwork(boolean showToast);

    void loadSystemMessages();

    boolean hasUnread();

    void clearUnread();
}
