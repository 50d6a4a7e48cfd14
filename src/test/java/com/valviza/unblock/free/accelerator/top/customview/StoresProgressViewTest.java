package com.valviza.unblock.free.accelerator.top.customview;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The six-step progress bar: the steps up to the selected one are white, the rest translucent. */
@RunWith(RobolectricTestRunner.class)
public class StoresProgressViewTest {

    @Test
    public void selectingAStepHighlightsTheStepsUpToIt() {
        StoresProgressView view = new StoresProgressView(RuntimeEnvironment.getApplication(), null);
        view.setSelectedIndex(3);
        for (int step = 0; step < 6; step++) {
            // each step is followed by a spacer
            int color = ((ColorDrawable) view.getChildAt(step * 2).getBackground()).getColor();
            assertEquals("step " + step, step <= 3 ? Color.WHITE : Color.parseColor("#8affffff"), color);
        }
    }
}
