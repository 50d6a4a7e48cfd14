/*
 * Robolectric tests for FlakeView. Each test builds a plain Activity, sets a FrameLayout as its
 * content, attaches a FlakeView and then steps the main looper through its shadow, because nothing
 * posted to it runs until the test idles it. The private fields mFlakeList and mValueAnimator are
 * read by reflection, so renaming either field breaks these tests at getDeclaredField. The third
 * test subclasses FlakeView only to record the thread behind each addFlakes call.
 */
package com.vv51.mvbox.selfview.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The flakes move while the view is shown, are added on the main thread, and their animator stops once it has left its window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlakeViewTest {

    @Test
    public void flakesMoveAfterPauseAndResume() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FlakeView flakeView = new FlakeView(activity);
        // The fixed 400 by 370 size gives the view non-zero dimensions once the looper is idled on
        // the next line and layout runs.
        root.addView(flakeView, new FrameLayout.LayoutParams(400, 370));
        shadowOf(Looper.getMainLooper()).idle();

        // Pausing and then resuming must leave the view moving: if resume left the animator
        // stopped, x would not change and the final assertion would fail.
        flakeView.pause();
        flakeView.resume();
        // One flake is added so that firstFlake finds an element at index 0; with an empty list,
        // get(0) would throw IndexOutOfBoundsException.
        flakeView.addFlakes(1);
        float startX = firstFlake(flakeView).x;
        // Advancing the looper clock by 500 ms runs the animator frames in between; the assertion
        // then requires x to be strictly smaller than it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(firstFlake(flakeView).x < startX);
    }

    @Test
    public void animatorIsNotRunningAfterDetach() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FlakeView flakeView = new FlakeView(activity);
        // The view is removed at once, with no looper idling, so the animator has to be stopped by
        // the detach itself.
        root.addView(flakeView);

        root.removeView(flakeView);

        Field field = FlakeView.class.getDeclaredField("mValueAnimator");
        field.setAccessible(true);
        // isStarted is false both for an animator that was never started and for one that has been
        // cancelled or has ended.
        assertFalse(((ValueAnimator) field.get(flakeView)).isStarted());
    }

    @Test
    public void startAddsTheFlakesOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // CopyOnWriteArrayList lets addFlakes append from any thread while the test thread reads
        // size() in the polling loop.
        List<Thread> addingThreads = new CopyOnWriteArrayList<>();
        FlakeView flakeView = new FlakeView(activity) {
            @Override
            public void addFlakes(int count) {
                addingThreads.add(Thread.currentThread());
                super.addFlakes(count);
            }
        };
        root.addView(flakeView, new FrameLayout.LayoutParams(400, 370));
        shadowOf(Looper.getMainLooper()).idle();

        flakeView.start();
        // Polls up to 100 times: each round idles the main looper, which is the only way work
        // posted to it from another thread runs, then sleeps 10 ms. It stops as soon as four calls
        // are recorded.
        for (int i = 0; i < 100 && addingThreads.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Exactly four addFlakes calls are expected, and every one of them must run on the main
        // looper's thread.
        assertEquals(4, addingThreads.size());
        for (Thread thread : addingThreads) {
            assertSame(Looper.getMainLooper().getThread(), thread);
        }
    }

    @SuppressWarnings("unchecked")
    private static Flake firstFlake(FlakeView flakeView) throws Exception {
        // Reads the view's private list; the caller must already have added a flake, or get(0)
        // throws.
        Field field = FlakeView.class.getDeclaredField("mFlakeList");
        field.setAccessible(true);
        return ((List<Flake>) field.get(flakeView)).get(0);
    }
}
