package scheme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

/**
 * Deep links and notification targets for MainActivity. Extras saved while MainActivity sends the
 * user back to WelcomeActivity wait here as pending params. Which page each module opens is not
 * in the tree: the dispatcher logs what it was asked to open.
 */
public final class SchemeManager {

    private static final SchemeManager INSTANCE = new SchemeManager();

    private final Map<String, String> pendingParams = new HashMap<>();
    private final Dispatcher dispatcher = new Dispatcher();

    private SchemeManager() {
    }

    public static SchemeManager getInstance() {
        return INSTANCE;
    }

    /** The notification target of a NotifiToID. */
    public static String typeOf(int notifyToId) {
        return String.valueOf(notifyToId);
    }

    public Map<String, String> getPendingParams() {
        return pendingParams;
    }

    public void savePendingExtras(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            pendingParams.put(key, value == null ? null : String.valueOf(value));
        }
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public final class Dispatcher {
        private final Logger logger = Logger.create(Dispatcher.class);

        /** Opens the link an intent carries (moduleName and paramJson); the pending params are used up. */
        public void dispatch(Intent intent) {
            logger.info("dispatch moduleName=" + intent.getStringExtra("moduleName") + " paramJson="
                    + intent.getStringExtra("paramJson") + " pending=" + pendingParams);
            pendingParams.clear();
        }

        public void openNotification(Activity activity, String type, String msg, String title, String url, String payLoad) {
            logger.info("openNotification type=" + type + " msg=" + msg + " payLoad=" + payLoad);
        }
    }
}
