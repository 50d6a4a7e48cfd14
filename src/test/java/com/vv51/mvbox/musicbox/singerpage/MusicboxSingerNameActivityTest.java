/*
 * Builds MusicboxSingerNameActivity and sends one ACTION_DOWN at (1, 1), first to the page and
 * then to the side bar. The initials hint must appear showing the side bar's first letter, and
 * advancing the main looper 1100 ms must hide it again.
 */
package com.vv51.mvbox.musicbox.singerpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.MyHotSideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The singer index page (nothing in the tree opens it): a letter touched on the side bar shows in
 * the initials hint, which goes a second later.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicboxSingerNameActivityTest {

    @Test
    public void showsTheTouchedLetter() {
        MusicboxSingerNameActivity page = Robolectric.buildActivity(MusicboxSingerNameActivity.class).setup().get();
        MyHotSideBar sideBar = page.findViewById(R.id.v_singer_name_slide);
        TextView initials = page.findViewById(R.id.tv_singer_name_initials);

        long now = SystemClock.uptimeMillis();
        // Dispatched straight to the side bar, (1, 1) is in the bar's own coordinates near its
        // top, where letters[0] is expected.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        page.dispatchTouchEvent(down);
        sideBar.dispatchTouchEvent(down);
        assertEquals(View.VISIBLE, initials.getVisibility());
        assertEquals(sideBar.letters[0], initials.getText().toString());

        // 1100 ms passes the one-second hide delay with a margin. The looper's clock is virtual,
        // so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, initials.getVisibility());
    }
}
