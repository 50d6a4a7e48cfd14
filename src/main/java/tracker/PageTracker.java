/*
 * Acts on only two lifecycle callbacks, start and stop; the rest are empty. The page name is the
 * class's simple name, and each start/stop pair sends one "enter" and one "leave" event to
 * tracking.PageTracker.
 */
package tracker;

import android.content.Intent;
import android.os.Bundle;

import lifecycle.LifecycleDispatcher;

/**
 * One page's statistics: "enter" when it starts, "leave" with the time it was shown (ms) when it
 * stops (tracking.PageTracker).
 */
public class PageTracker implements LifecycleDispatcher.CreateListener, LifecycleDispatcher.StartListener,
        LifecycleDispatcher.StopListener, LifecycleDispatcher.FinishListener,
        LifecycleDispatcher.NewIntentListener, LifecycleDispatcher.ActivityResultListener {

    private final String page;
    private long startTime;

    public PageTracker(Class<?> cls) {
        page = cls.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
        tracking.PageTracker.trackPage("enter", page, 0);
    }

    @Override
    public void onStop() {
        // The duration is the stop time minus the last start; for example, a start at 1000 ms and
        // a stop at 4500 ms report 3500.
        tracking.PageTracker.trackPage("leave", page, System.currentTimeMillis() - startTime);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
