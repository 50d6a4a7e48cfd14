/*
 * Checks that a cancelled touch leaves the record button unchanged. A cancelled press must not
 * enter zoom after the hold time. A cancelled drag must move the button back to where it started.
 * Setup inflates the real layout into an activity, lets it lay out, and draws it once. The setup
 * then takes the view's centre as the touch point.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordControlViewCancelTest {

    private RecordControlView view;
    private float x;
    private float y;

    @Before
    public void setUp() {
        AppContextProvider.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        view = (RecordControlView) activity.getLayoutInflater()
                .inflate(R.layout.svideo_record_control, root, false);
        root.addView(view);
        // Layout must run first: the width and height used next are 0 before it, and a bitmap of
        // size 0 cannot be created.
        shadowOf(Looper.getMainLooper()).idle();
        // Draws the view once onto a bitmap of its laid-out size, so it has been through a draw
        // pass before any touch.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        x = view.getWidth() / 2f;
        y = view.getHeight() / 2f;
    }

    @Test
    public void cancelledPressDoesNotEnterZoomAfterOneSecond() {
        touch(MotionEvent.ACTION_DOWN, x, y);
        idleFor(200);
        // The press lasts 200 ms and is then cancelled. The clock then runs 1500 ms, well past the
        // one-second hold, and the mode must stay ORIGIN.
        touch(MotionEvent.ACTION_CANCEL, x, y);
        idleFor(1500);

        assertEquals(RecordControlView.RecordMode.ORIGIN, view.getRecordMode());
    }

    @Test
    public void cancelledDragMovesTheButtonBack() {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x - 30, y);
        // The button follows the finger while it is held: a 30 px move to the left gives a
        // translation of -30.
        assertEquals(-30f, view.getTranslationX(), 0.01f);

        touch(MotionEvent.ACTION_CANCEL, x - 30, y);
        // 100 ms is enough for the button to return to translation 0.
        idleFor(100);

        assertEquals(0f, view.getTranslationX(), 0.01f);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
