/*
 * Draws the progress view into a canvas that records the sweep of each arc, and checks that a
 * progress of 90 draws one arc of 90 degrees.
 */
package com.vv51.mvbox.svideo.pages.award;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain Application class runs the test, so the program's own Application is not created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AwardProgressViewTest {

    @Test
    public void arcSweepsTheSetProgress() {
        AwardProgressView view = new AwardProgressView(RuntimeEnvironment.getApplication());
        // A 100 by 100 frame gives the view a size to draw in.
        view.layout(0, 0, 100, 100);
        List<Float> sweeps = new ArrayList<>();
        // drawArc is overridden to record the sweep and draw nothing.
        Canvas canvas = new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweeps.add(sweepAngle);
            }
        };

        view.setProgress(90f);
        view.draw(canvas);

        assertEquals(1, sweeps.size());
        assertEquals(90f, sweeps.get(0), 0f);
    }
}
