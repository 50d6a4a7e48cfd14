package settingpage;

import android.content.Context;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.VvServiceProviderFactory;

/** Asks the configuration to measure the cache (it answers with eGetCacheFinish); the login state by LoginManager. */
public class AlbumCompileView implements AlbumCompileContract {

    private final EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private final LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);

    public AlbumCompileView(Context context) {
    }

    @Override
    public void start() {
        eventCenter.fireEvent(EventId.eGetCacheSize, null);
    }

    @Override
    public boolean isLoggedIn() {
        return loginManager.hasAnyUserLogin();
    }
}
