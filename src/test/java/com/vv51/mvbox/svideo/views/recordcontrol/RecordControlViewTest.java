/*
 * Checks that the hold timer started by an earlier press cannot switch a later press into zoom. A
 * short tap starts recording, and the test sets the button back to idle. A second press is then
 * held for half a second, and the mode must still be ORIGIN. The test uses the same layout, draw
 * pass and centre touch point as the cancel test.
 */
package com.vv51.mvbox.svideo.views.recordcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vv51.mvbox.R;

import appcontext.AppContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordControlViewTest {

    @Test
    public void holdTimerOfAnEarlierPressDoesNotEnterZoomDuringALaterPress() {
        AppContextProvider.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RecordControlView view = (RecordControlView) activity.getLayoutInflater()
                .inflate(R.layout.svideo_record_control, root, false);
        root.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;

        // Tap starts recording; the recording is then stopped and the button is idle again.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        idleFor(100);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // A tap of 100 ms counts as a tap and starts recording.
        assertEquals(RecordControlView.RecordMode.recording, view.getRecordMode());
        view.setRecordModeIsIdle();
        // By the end of this wait, 600 ms have passed since the first press.
        idleFor(500);

        // A new press held for half a second stays a press.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The clock is now 1100 ms past the first press. A timer left over from that press would
        // already have fired, while this press has lasted only 500 ms.
        idleFor(500);

        assertEquals(RecordControlView.RecordMode.ORIGIN, view.getRecordMode());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(RecordControlView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
