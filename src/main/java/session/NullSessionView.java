/*
 * Shares one stateless ISessionView instance that has no behaviour of its own.
 */
package session;

public class NullSessionView implements ISessionView {
    private static final NullSessionView INSTANCE = new NullSessionView();

    public static NullSessionView getInstance() {
        return INSTANCE;
    }
}
