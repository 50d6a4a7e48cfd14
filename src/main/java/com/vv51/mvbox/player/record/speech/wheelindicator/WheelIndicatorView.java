/*
 * Shows a row of dots, two more than the list size but at most seven, that tracks a position in a
 * list of listSize items. setListSize builds the dots. moveForward and moveBack change the
 * position and move the selection to the neighbouring dot. When the selected dot nears an edge of
 * a seven-dot row, they run a 200 ms animation that feeds the fraction to every dot and then
 * shifts them all one slot. The view is also each dot's listener, answering isNearStart and
 * isNearEnd from position.
 */
package com.vv51.mvbox.player.record.speech.wheelindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelIndicatorView extends View implements PlayControlCallback.ChorusDataListener {
    private Paint activePaint;
    private Paint inactivePaint;
    /**
     * A dot's index here does not change. Only its slot changes as shift wraps it around the row.
     */
    private List<PlayControlCallback> points = new ArrayList<>();

    private PlayControlCallback selectedPoint;
    /**
     * Index in the list, from 0 to listSize - 1.
     */
    private int position = 0;
    private int visibleCount = 0;
    private int listSize = 0;

    public WheelIndicatorView(Context context) {
        super(context);
        initPaints();
    }

    public WheelIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WheelIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Both neighbour lookups wrap, so the first and last dots count as neighbours.
     */
    private PlayControlCallback getPreviousPoint(int i) {
        return i == 0 ? points.get(points.size() - 1) : points.get(i - 1);
    }

    private PlayControlCallback getNextPoint(int i) {
        return i == points.size() - 1 ? points.get(0) : points.get(i + 1);
    }


    private boolean hasPrevious() {
        return position > 1;
    }

    private boolean hasNext() {
        return position < listSize - 2;
    }

    /**
     * Slides only in a full seven-dot row, when the selected dot is at slot 2 or lower and
     * position is above 1.
     */
    private boolean shouldScrollLeft() {
        return selectedPoint.getPosition() <= 2 && hasPrevious() && visibleCount == 7;
    }


    private boolean shouldScrollRight() {

        // With 7 dots, this means slot 4 or higher while position is below listSize - 2.
        return selectedPoint.getPosition() >= visibleCount - 3 &&
                hasNext() && visibleCount == 7;
    }

    private void startAnimation(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(200);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
        animator.start();
    }

    private void setLastPoint(boolean goLeft) {
        // The selection moves by index in points, wrapping at either end.
        int index = points.indexOf(selectedPoint);
        selectedPoint.setSelected(false);
        PlayControlCallback point = goLeft ? getPreviousPoint(index) : getNextPoint(index);
        point.setSelected(true);
        selectedPoint = point;
    }

    @Override
    public boolean isNearEnd() {
        // Example: with listSize 10, positions 7, 8 and 9 are near the end, and positions 0 to 2
        // are near the start.
        return position > listSize - 4;
    }

    @Override
    public boolean isNearStart() {
        return position < 3;
    }

    /**
     * Stops at position 0. When the row slides, dots move toward higher x during the animation,
     * and shift(1) commits the new slots when it ends.
     */
    public void moveBack() {
        if (position < 1) {
            return;
        }
        position--;
        setLastPoint(true);
        if (shouldScrollLeft()) {
            startAnimation(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    movePointsRight(value);
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shiftPoints(1);
                }
            });
        }
        invalidate();
    }

    public void moveForward() {
        // position stops at listSize - 1, the last index.
        if (position >= listSize - 1) {
            return;
        }
        // The mirror of moveBack: dots move toward lower x during the animation, and shift(-1)
        // commits their slots when it ends.
        position++;
        setLastPoint(false);
        if (shouldScrollRight()) {
            startAnimation(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    movePointsLeft(value);
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shiftPoints(-1);
                }
            });
        }
        invalidate();
    }

    public void shiftPoints(int direction) {
        for (PlayControlCallback point : points) {
            point.shift(direction);
        }
    }


    public void initPaints() {
        activePaint = new Paint();
        activePaint.setColor(ResourceUtil.getColor(R.color.white));
        activePaint.setAntiAlias(true);
        inactivePaint = new Paint();
        inactivePaint.setColor(ResourceUtil.getColor(R.color.color_66ffffff));
        inactivePaint.setAntiAlias(true);
    }

    /**
     * Replaces every dot. The selected dot is at slot position % count + 1, so after reset it is
     * slot 1 next to the zero-radius slot 0.
     */
    public void rebuildPoints() {
        points = new ArrayList<>();
        int count = visibleCount;
        for (int i = 0; i < count; i++) {
            PlayControlCallback point = new WheelIndicatorPoint(getContext());
            point.setListener(this);
            point.setListSize(listSize);
            point.setPointCount(count);
            point.setPosition(i);
            if (i == (position % count + 1)) {
                point.setSelected(true);
                selectedPoint = point;
            }
            points.add(point);
        }
    }

    public void reset() {
        position = 0;
        rebuildPoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < points.size(); i++) {
            PlayControlCallback point = points.get(i);
            Paint paint = point.isSelected() ? activePaint : inactivePaint;
            point.draw(canvas, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no dots, the measure specs are used directly as the size. Otherwise the width is
        // 4dp plus 12dp per gap and the height is 8dp; 7 dots give 4 + 6 × 12 = 76dp.
        if (points.isEmpty()) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(DensityUtils.dip2px(getContext(), 4) + (points.size() - 1) * DensityUtils.dip2px(getContext(), 12), DensityUtils.dip2px(getContext(), 8));
    }

    public void movePointsLeft(float percent) {
        for (PlayControlCallback point : points) {
            point.moveLeft(percent);
        }
        invalidate();
    }

    public void movePointsRight(float percent) {
        for (PlayControlCallback point : points) {
            point.moveRight(percent);
        }
        invalidate();
    }

    /**
     * Example: listSize 3 gives 5 dots and listSize 10 gives 7. The dots are rebuilt every time.
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
        int count = listSize + 2;
        visibleCount = count > 7 ? 7 : count;
        rebuildPoints();
    }
}
