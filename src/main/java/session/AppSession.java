package session;

import android.view.View;

import com.vv51.mvbox.module.NotRecvDynamic;

import java.util.HashMap;
import java.util.Map;

/**
 * The session of the logged-in app that MainActivity opens once services are set up and hands to
 * its tab delegate. Releasing it ends the session; the next getInstance opens a new one.
 */
public final class AppSession {

    private static AppSession sInstance;

    private final long startTime = System.currentTimeMillis();

    /** The views that show the red point of unread dynamics, by the social type bit they stand for. */
    private final Map<Integer, View> dynamicViews = new HashMap<>();

    private AppSession() {
    }

    public static synchronized AppSession getInstance() {
        if (sInstance == null) {
            sInstance = new AppSession();
        }
        return sInstance;
    }

    public long getStartTime() {
        return startTime;
    }

    public void registerView(int socialType, View view) {
        dynamicViews.put(socialType, view);
    }

    /** Shows the red point of each registered view of the given types while dynamics are unread. */
    public void updateDynamic(NotRecvDynamic dynamic, int socialTypes) {
        for (Map.Entry<Integer, View> entry : dynamicViews.entrySet()) {
            if ((entry.getKey() & socialTypes) != 0) {
                entry.getValue().setVisibility(dynamic.getTotalCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void release() {
        synchronized (AppSession.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
