/*
 * Coordinator behaviour that fades a toolbar's background in as the content under it scrolls. It
 * accepts every nested scroll, adds each consumed vertical distance to the running total
 * totalScrollY, and maps that total onto a background alpha between 0 and 255.
 */
package com.vv51.mvbox.player.worksplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    private Context context;
    private Logger logger = Logger.getLogger(ToolbarAlphaBehavior.class);
    private int totalScrollY = 0;
    private int minOffset = 0;
    private int maxOffset = 0;

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        logger.info("onNestedScroll : %d", dyConsumed);
        minOffset = 0;
        // The fade range ends at 300 dp minus the toolbar height, recomputed on every scroll.
        // Example: if 300 dp is 900 px and the toolbar is 150 px, maxOffset is 750, so a total of
        // 375 gives 375 / 750 = 0.5 and an alpha of 128. A total of 750 or more gives 255, and 0
        // or less gives 0.
        maxOffset = DensityUtil.dp2px(context,300) - child.getHeight();
        totalScrollY += dyConsumed;
        if (totalScrollY <= minOffset) {
            child.getBackground().setAlpha(0);
        } else if ((totalScrollY > minOffset) && (totalScrollY < maxOffset)) {
            float value = ((float) (totalScrollY - minOffset)) / maxOffset;
            int alpha = Math.round(value * 255);
            child.getBackground().setAlpha(alpha);
        } else if (totalScrollY >= maxOffset) {
            child.getBackground().setAlpha(255);
        }
    }
}
