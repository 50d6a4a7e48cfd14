/*
 * Builds the style activity, checks that the lyric preview starts white, taps the third colour dot
 * and checks that the preview takes that dot's colour. It then recreates the activity and checks
 * that the effect container holds a single child. The main looper is drained after each step so
 * that work posted to it has run before the asserts.
 */
package com.vv51.mvbox.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lyric-effect panel shows the lyric in the first colour; tapping another dot recolours it. */
@RunWith(RobolectricTestRunner.class)
public class TestSVideoStyleActivityTest {

    @Test
    public void tappingAColourDotRecoloursTheLyric() {
        ActivityController<TestSVideoStyleActivity> controller = Robolectric.buildActivity(TestSVideoStyleActivity.class).setup();
        TestSVideoStyleActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView lyric = activity.findViewById(R.id.tv_lyric_preview);
        assertEquals(Color.parseColor("#FFFFFF"), lyric.getCurrentTextColor());

        RecyclerView colors = activity.findViewById(R.id.rv_lyric_color);
        // A RecyclerView has no child views until it is measured and laid out, here 1080 by 120
        // pixels; without this, getChildAt(2) would return null.
        colors.measure(0, 0);
        colors.layout(0, 0, 1080, 120);
        // With the list at its start, child 2 is the third dot, and #F44336 is the colour expected
        // after tapping it.
        colors.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.parseColor("#F44336"), lyric.getCurrentTextColor());

        // turned (recreated): the panel is shown once, not a second one over the restored one
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fl_lyric_effect)).getChildCount());
    }
}
