package badge;

import android.view.View;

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
}
