package appsflyer;

import android.content.Context;

import com.vv51.mvbox.difference.IAppsFlyerService;

/**
 * ARouter's "/flavorMvBox/appsFlyer": whether the app tracks installs with AppsFlyer. The SDK is
 * not in the build, so only the switches are kept.
 */
public class AppsFlyerService implements IAppsFlyerService {

    private boolean initialized;
    private boolean trackingEnabled;

    @Override
    public void init(Context context) {
    }

    @Override
    public void init() {
        initialized = true;
    }

    @Override
    public void setTrackingEnabled(boolean enable) {
        trackingEnabled = enable;
    }

    @Override
    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
