package auth;

/**
 * The logged-in user's authentication: the session token, when it was handed over and whose it
 * is. LoginManagerImpl fills it after a login and clears it on logout.
 */
public final class ChannelInfoHolder {

    private static final ChannelInfoHolder INSTANCE = new ChannelInfoHolder();

    private String authCode;
    private String gmtCreate;
    private String userId;

    private ChannelInfoHolder() {
    }

    public static ChannelInfoHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void updateAuth(String authCode, String gmtCreate, String userId) {
        this.authCode = authCode;
        this.gmtCreate = gmtCreate;
        this.userId = userId;
    }

    public synchronized void clear() {
        authCode = null;
        gmtCreate = null;
        userId = null;
    }

    public synchronized String getAuthCode() {
        return authCode;
    }

    public synchronized String getUserId() {
        return userId;
    }
}
