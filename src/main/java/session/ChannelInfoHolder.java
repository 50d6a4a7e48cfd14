package session;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;

/**
 * Who is using this install, for crash reports: the logged-in account id.
 */
public final class ChannelInfoHolder {

    private static final ChannelInfoHolder INSTANCE = new ChannelInfoHolder();

    private ChannelInfoHolder() {
    }

    public static ChannelInfoHolder getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
                .getStringLoginAccountID();
    }
}
