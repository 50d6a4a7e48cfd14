package appsflyer;

import android.app.Application;
import android.content.Context;

import com.vv51.mvbox.appsflyer.IAppsFlyer;

import java.util.Map;

import logging.Logger;

/**
 * ARouter's "/appsFlyer/impl". The AppsFlyer SDK is not in the build: init and the events are
 * only logged, nothing is sent.
 */
public class AppsFlyerImpl implements IAppsFlyer {

    private final Logger logger = Logger.create(AppsFlyerImpl.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Application application, String channel) {
        logger.info("init channel=" + channel);
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> eventValue) {
        logger.info("trackEvent " + eventName + " " + eventValue);
    }
}
