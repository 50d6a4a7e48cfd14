/*
 * Puts a wrap_content VoiceWaveView into a LinearLayout on a bare Activity, with the plain
 * Application configured in place of the program's own. It checks that the view lays out 0 wide
 * with no columns, and 50 wide once three column ratios are set.
 */
package com.vv51.mvbox.channel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceWaveViewTest {

    @Test
    public void shownWaveWidensWhenItsColumnsArrive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        VoiceWaveView wave = new VoiceWaveView(activity);
        row.addView(wave, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(row);
        // Idling runs the layout pass, so getWidth reports a measured size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, wave.getWidth());

        // The second idle gives the view a layout pass with the new list before its width is read.
        wave.setColumnTopRatioList(Arrays.asList(0.2F, 0.5F, 0.8F));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Three columns 10 wide with 10 between them.
        assertEquals(50, wave.getWidth());
    }
}
