/*
 * Draws one dot of a sliding row and moves its x and radius while the row slides by one slot. The
 * owning view gives it the dot count, list size and slot, then during an animation calls moveLeft
 * or moveRight with a 0 to 1 fraction. shift then moves the dot one slot, wrapping from one end of
 * the row to the other with zero radius. Radius choices depend on the listener's isNearStart and
 * isNearEnd, so setListener must come before anything that sizes the dot.
 */
package com.vv51.mvbox.player.record.speech.wheelindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vv51.mvbox.util.DensityUtil2;

import logging.Logger;

public class WheelIndicatorPoint implements PlayControlCallback {
    private static final Logger log = Logger.getLogger(WheelIndicatorPoint.class);
    /**
     * The dot's slot in the row, from 0 to lastIndex.
     */
    private int position;
    private int listSize;
    private float radius;
    private float centerX;
    private boolean selected = false;
    public int dotRadius;
    private ChorusDataListener callback;
    public int dotSpacing;
    /**
     * baseRadius and baseX are the radius and x at the start of the current slide. The move
     * methods add offsets to them.
     */
    private float baseRadius;
    private float baseX;
    private int centerIndex;
    private int lastIndex;

    public WheelIndicatorPoint(Context context) {
        dotRadius = DensityUtil2.dip2px(context, 4);
        // At a density of 2, dotRadius is 8 px and dotSpacing is 8 × 2 + 8 = 24 px.
        dotSpacing = dotRadius * 2 + (DensityUtil2.dip2px(context, 4));
    }

    @Override
    public void setListener(ChorusDataListener callback) {
        this.callback = callback;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // y is dotRadius, so a full-size dot just touches the top of the view.
        canvas.drawCircle(centerX, dotRadius, radius, paint);
    }

    @Override
    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    /**
     * Going past lastIndex wraps to slot 0 at x dotRadius / 2 (integer division) with zero radius,
     * and going below 0 wraps to lastIndex. Otherwise the x and radius reached by the slide become
     * the new base. Example: lastIndex 6, position 6, shift +1 gives position 0.
     */
    @Override
    public void shift(int displacement) {
        position += displacement;
        if (position > lastIndex) {
            position = 0;
            baseX = dotRadius / 2;
            baseRadius = 0;
        } else if (position < 0) {
            position = lastIndex;
            baseX = dotSpacing * lastIndex + dotRadius / 2;
            baseRadius = 0;
        } else {
            baseX = centerX;
            baseRadius = radius;
        }
    }

    @Override
    public void moveRight(float dx) {
        updateRadius(position, 1, dx);
    }

    @Override
    public void moveLeft(float dx) {
        updateRadius(position, -1, dx);
    }

    @Override
    public void setPointCount(int size) {
        // Example: 7 dots give lastIndex 6 and centerIndex 3.
        lastIndex = size - 1;
        centerIndex = size / 2;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void updateRadius(int currentIndex, int direction, float percent) {
        if (isEdgeIndex(currentIndex, direction)) {
            moveWithAnimation(currentIndex, direction, percent);
        } else {
            moveWithoutAnimation(currentIndex, direction, percent);
        }
    }

    /**
     * x moves by up to one dotSpacing. The selected dot keeps its radius, and dots that
     * shouldShrink picks change by up to 30% of dotRadius. Example: dotRadius 8, percent 1 and
     * ratio -1 take 2.4 px off baseRadius.
     */
    private void moveWithoutAnimation(int currentIndex, int direction, float percent) {
        centerX = baseX + dotSpacing * direction * percent;
        if (isSelected()) {
            //当前位置显示大圆点
        } else if (shouldShrink(currentIndex, direction)) {
            float ratio = isOffCenter(currentIndex, direction) ? 1 : -1;
            radius = baseRadius + dotRadius * ratio * percent * 0.3f;
        }
    }

    // edge points grow in or shrink out while the row slides
    private void moveWithAnimation(int currentIndex, int direction, float percent) {
        centerX = baseX + dotSpacing * direction * percent;
        // The new size matches the neighbouring slot's size. A dot entering from an end grows from
        // 0 to that size (percent 0.25 with 5.6 px gives 1.4 px), and a dot leaving toward an end
        // shrinks to 0.
        boolean prevPointIsEdgeSized = isEdgeSized(currentIndex + direction);
        float prevPointRadius = prevPointIsEdgeSized ? getLargeRadius() : getSmallRadius();
        if (isLeftEdgeStep(currentIndex, direction)) {
            radius = prevPointRadius * percent;
        } else if (isRightEdgeStep(currentIndex, direction)) {
            radius = prevPointRadius * (1 - percent);
        }
    }

    private float getTargetRadius() {
        return isEdgeSized(position) ? getLargeRadius() : getSmallRadius();
    }

    private float getLargeRadius() {
        // Edge-sized dots use 0.4 of dotRadius and the others use 0.7, so edge dots are drawn
        // smaller.
        return dotRadius * 0.39999998f;
    }

    private float getSmallRadius() {
        return dotRadius * 0.7f;
    }

    private boolean isRightOfCenter(int currentIndex, int direction) {
        return currentIndex > centerIndex && isNegative(direction);
    }

    private boolean isLeftOfCenter(int currentIndex, int direction) {
        return currentIndex < centerIndex && isPositive(direction);
    }

    private boolean isOffCenter(int currentIndex, int direction) {
        return currentIndex != centerIndex && (isLeftOfCenter(currentIndex, direction) || isRightOfCenter(currentIndex, direction));
    }

    /**
     * Moving right, the edge slots are 0 and lastIndex - 1; moving left, they are 1 and lastIndex.
     * With 7 dots moving right, that is slots 0 and 5.
     */
    private boolean isEdgeIndex(int currentIndex, int direction) {
        return (isPositive(direction) && (currentIndex == 0 || currentIndex == lastIndex - 1))
                || isNegative(direction) && (currentIndex == 1 || currentIndex == lastIndex);
    }

    private boolean isEndPosition() {
        return position == 0 || position == lastIndex;
    }

    private boolean isLeftEdgeStep(int currentIndex, int direction) {
        return currentIndex == 0 && direction == 1 || currentIndex == lastIndex && direction == -1;
    }

    private boolean isRightEdgeStep(int currentIndex, int direction) {
        return currentIndex == 1 && direction == -1 || currentIndex == lastIndex - 1 && direction == 1;
    }

    /**
     * Picks which dots change size in moveWithoutAnimation. Slot 2 only counts when the listener
     * is not near the start, slot 4 only when it is not near the end, and slots above 4 or below 2
     * always count in their direction.
     */
    private boolean shouldShrink(int currentIndex, int direction) {
        return (isNegative(direction) &&
                ((currentIndex == 2 && !callback.isNearStart())
                        || currentIndex > (4)))
                || (isPositive(direction) &&
                ((currentIndex == 4 && !callback.isNearEnd())
                        || currentIndex < (2)));
    }

    private boolean isNegative(int direction) {
        return direction < 0;
    }

    private boolean isPositive(int direction) {
        return direction > 0;
    }

    /**
     * Only lists of more than five items have edge-sized dots: slots 0 and 1 unless near the
     * start, and the last two slots unless near the end.
     */
    public boolean isEdgeSized(int position) {
        return listSize > 5 && ((!callback.isNearStart() && position <= 1) || (!callback.isNearEnd() && position >= lastIndex - 1));
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        float size = isEndPosition() ? 0 : getTargetRadius();
        baseRadius = radius = size;
        centerX = baseX = dotSpacing * this.position + dotRadius / 2;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // A selected dot is drawn at full dotRadius, and deselecting it returns it to the target
        // radius.
        baseRadius = radius = selected ? dotRadius : getTargetRadius();
        if (selected) {
            log.info("position " + centerIndex + " been selected, mRadius : " + radius);
        }
    }
}
