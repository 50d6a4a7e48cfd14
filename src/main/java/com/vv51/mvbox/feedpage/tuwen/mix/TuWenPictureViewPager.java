/*
 * A pager that can turn off swiping and that draws its pages in order of distance from its own
 * center, so the page nearest the center is drawn last and ends up on top. getChildDrawingOrder
 * rebuilds a distance-to-child map at the start of each drawing pass, or when the child count
 * changes.
 */
package com.vv51.mvbox.feedpage.tuwen.mix;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPagerBugFix;

import java.util.ArrayList;
import java.util.Collections;

public class TuWenPictureViewPager extends ViewPagerBugFix {
    private boolean slidingEnabled = true;
    private SparseArray<Integer> distanceIndex = new SparseArray<>();
    private ArrayList<Integer> childDistances = new ArrayList<>();

    private void init2() {

        // Children may draw into the padding area instead of being cut off at it.
        setClipToPadding(false);
        // No edge glow at the ends.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private int getCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }

    public TuWenPictureViewPager(Context context) {
        super(context);
        init2();
    }

    public TuWenPictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The answer is the same for either direction, so both directions are blocked when sliding
        // is off.
        return this.slidingEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return slidingEnabled && super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPos) {
        boolean changeIndex = drawingPos == 0 || distanceIndex.size() != childCount;
        if (changeIndex) {
            childDistances.clear();
            distanceIndex.clear();
            int parentCenter = getCenterX(this);
            for (int i = 0; i < childCount; i++) {
                int offset = parentCenter - getCenterX(getChildAt(i));
                int distance = Math.abs(offset);
                if (distanceIndex.get(distance) != null) {
                    // A tie is bumped by one so each child gets its own key: centers of 540, 140
                    // and 940 around a parent center of 540 give 0, 400 and 401.
                    distance++;
                }
                childDistances.add(Integer.valueOf(distance));
                distanceIndex.append(distance, i);
            }
            Collections.sort(childDistances);
        }
        // Distances are sorted ascending, so drawingPos 0 takes the largest one; in the example
        // above the order is child 2, then child 1, then child 0 last.
        int i2 = childCount - 1 - drawingPos;
        int key = childDistances.get(i2);
        return distanceIndex.get(key);

    }

    public void setDisableSliding(boolean disableSliding) {
        slidingEnabled = disableSliding;
    }
}
