/*
 * Calling show on the subtitle box triggers the input panel's click and then its show, in that
 * order.
 */
package com.vv51.mvbox.svideo.views.subtitle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import subtitleinput.PlayControlCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SVideoSubtitleBoxViewTest {

    @Test
    public void showClicksAndShowsTheInputPanel() {
        List<String> calls = new ArrayList<>();
        SVideoSubtitleBoxView box = new SVideoSubtitleBoxView(RuntimeEnvironment.getApplication());
        box.setInputPanel(new PlayControlCallback() {
            @Override
            public void clickInput() {
                calls.add("click");
            }

            @Override
            public void showInput() {
                calls.add("show");
            }
        });

        // One call must produce both callbacks. List.of in the check fixes their order.
        box.show();

        assertEquals(List.of("click", "show"), calls);
    }
}
