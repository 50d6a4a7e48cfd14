package tasks;

import android.app.Activity;

import adapter.SplashAdAdapter;
import app.ads.SplashAdManager;
import common.ActivityLifecycleTracker;

/**
 * Shows the manager's loaded splash ad (SplashAdManager.showAd posts it 500 ms later) over the
 * activity in front; without a loaded ad or an activity nothing is shown.
 */
public class SplashRetryRunnable implements Runnable {

    private final SplashAdManager manager;

    public SplashRetryRunnable(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Activity activity = manager.getContext() instanceof Activity
                ? (Activity) manager.getContext() : ActivityLifecycleTracker.getCurrentActivity();
        if (manager.getSplashAd() instanceof SplashAdAdapter && activity != null) {
            ((SplashAdAdapter) manager.getSplashAd()).platformAd.show(activity);
        }
    }
}
