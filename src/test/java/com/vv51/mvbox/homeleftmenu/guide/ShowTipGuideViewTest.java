/*
 * Draws a guide built without an anchor into a 100 by 100 bitmap and checks that it adds one view
 * to its parent and dims the pixel at the center.
 */
package com.vv51.mvbox.homeleftmenu.guide;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A guide built without an anchor shows as a plain dimmed overlay over its parent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowTipGuideViewTest {

    @Test
    public void guideWithoutAnchorDimsTheWholeParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        new ShowTipGuideView.Builder(RuntimeEnvironment.getApplication())
                .parentView(parent)
                .tapToClose(true)
                .build()
                .show();
        // A parent that is never attached gets a size only from this exact measure and layout.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);

        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(screen));

        assertEquals(1, parent.getChildCount());
        // The center pixel's alpha is 130 of 255; native graphics mode makes draw write real
        // pixels to the bitmap.
        assertEquals(130, Color.alpha(screen.getPixel(50, 50)));
    }
}
