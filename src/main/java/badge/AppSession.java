package badge;

import android.view.View;

import com.vv51.mvbox.module.NotRecvDynamic;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the views that show a red point (badge), one per badge key, so that the point can be
 * shown or hidden where the key is known.
 */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private final Map<Integer, View> badgeViews = new HashMap<>();

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public void bindBadgeView(int key, View view) {
        badgeViews.put(key, view);
    }

    /** The view no longer shows the point of key. */
    public void unbindBadgeView(int key, View view) {
        badgeViews.remove(key, view);
    }

    /** Shows the points of the badge keys in keys (a mask) while dynamic has items, else hides them. */
    public void showBadge(NotRecvDynamic dynamic, int keys) {
        for (Map.Entry<Integer, View> entry : badgeViews.entrySet()) {
            if ((entry.getKey() & keys) != 0) {
                entry.getValue().setVisibility(dynamic.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
