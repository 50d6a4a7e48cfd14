/*
 * Lays out a range seek bar 1000 by 100 px and presses on the start handle's centre. The finger is
 * dragged in two steps of 1.5 px, and the handle must end exactly 3 px further on.
 */
package com.vv51.mvbox.svideo.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoRangeSeekBarTest {

    @Test
    public void slowDragMovesTheHandleAsFarAsTheFinger() {
        VideoRangeSeekBar bar = new VideoRangeSeekBar(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 1000, 100);
        float start = bar.getThumbCenter(true);

        touch(bar, MotionEvent.ACTION_DOWN, start);
        touch(bar, MotionEvent.ACTION_MOVE, start + 1.5f);
        touch(bar, MotionEvent.ACTION_MOVE, start + 3f);

        // The tolerance is 0: the two small moves together must shift the handle by exactly 3 px,
        // with none lost.
        assertEquals(start + 3, bar.getThumbCenter(true), 0);
    }

    private static void touch(VideoRangeSeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Every event is at y = 50, the middle of the 100 px height, with no meta keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        bar.onTouchEvent(event);
        event.recycle();
    }
}
