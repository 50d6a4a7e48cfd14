package lookstatus;

import com.vv51.mvbox.BaseFragmentActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Whether a screen may show the floating player window: the feed's work player turns it off while
 * its page is the current one and on while it is slid away. What the window shows is not in the
 * tree: the choice is kept per screen.
 */
public final class PlayerWindowManager {

    private static final PlayerWindowManager INSTANCE = new PlayerWindowManager();

    private final Map<BaseFragmentActivity, Boolean> enabled = new WeakHashMap<>();

    private PlayerWindowManager() {
    }

    public static PlayerWindowManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setWindowEnabled(BaseFragmentActivity activity, boolean enabled) {
        if (activity != null) {
            this.enabled.put(activity, enabled);
        }
    }

    /** On unless the screen turned it off. */
    public synchronized boolean isWindowEnabled(BaseFragmentActivity activity) {
        Boolean value = enabled.get(activity);
        return value == null || value;
    }
}
