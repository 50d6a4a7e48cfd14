package session;

/** The room session's view when no K-room screen is set. */
public class DefaultSessionView implements SessionView {

    private static final DefaultSessionView INSTANCE = new DefaultSessionView();

    public static DefaultSessionView getInstance() {
        return INSTANCE;
    }
}
