package upgrade;

import android.app.Activity;

/**
 * Asks whether a newer version is out when MainActivity starts. The store's update check is not
 * in the tree: there is never a newer version.
 */
public class UpgradeChecker {

    private final Activity activity;
    private final boolean manual;
    private final int source;

    public UpgradeChecker(Activity activity, boolean manual, int source) {
        this.activity = activity;
        this.manual = manual;
        this.source = source;
    }

    public void check() {
    }
}
