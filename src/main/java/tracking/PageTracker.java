package tracking;

import org.json.JSONException;
import org.json.JSONObject;

/** Page statistics of the accelerator's screens: "enter" and "leave" with the time spent (ms). */
public final class PageTracker {

    private PageTracker() {
    }

    public static void trackPage(String action, String page, long time) {
        JSONObject params = new JSONObject();
        try {
            params.put("action", action);
            params.put("page", page);
            params.put("time", time);
        } catch (JSONException ignored) {
        }
        EventTracker.track("page", params.toString());
    }
}
