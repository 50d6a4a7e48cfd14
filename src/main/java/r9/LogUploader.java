package r9;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import tracking.EventTracker;

/**
 * Uploads one log event: its type number, a message and the extra values of the bundle, as the
 * statistics event "logupload_TYPE" (EventTracker). Called by VpnActivity for traffic (type 58).
 */
public class LogUploader {

    public static final LogUploader Companion = new LogUploader();

    public void upload(Context context, int type, String message, Bundle args) {
        Map<String, Object> params = new HashMap<>();
        params.put("message", message);
        if (args != null) {
            for (String key : args.keySet()) {
                params.put(key, args.get(key));
            }
        }
        EventTracker.track("logupload_" + type, params);
    }
}
