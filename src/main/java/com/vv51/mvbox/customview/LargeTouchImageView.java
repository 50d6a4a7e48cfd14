/*
 * Widens the tappable area of a small image view to at least a minimum square size by registering
 * a TouchDelegate on its parent. Each layout computes the enlarged rectangle in parent coordinates
 * and stores it, keyed by this view, in a TouchDelegateGroup that is installed as the parent's
 * delegate and can be shared by several such children. On touch down the group forwards the event
 * to the visible child whose enlarged region contains the point and lies nearest to it, then sends
 * the rest of the gesture to that child until up or cancel. Detaching removes this view's entry
 * and keeps it aside so a later attach can put it back.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.Map;

public class LargeTouchImageView extends AppCompatImageView {

    private static final String TAG = "LargeTouchImageView";

    /**
     * Last layout bounds, compared in onLayout so an unchanged position does not rebuild the
     * delegate; -1 means no layout yet.
     */
    private int mPreviousLeft = -1;
    private int mPreviousRight = -1;
    private int mPreviousBottom = -1;
    private int mPreviousTop = -1;

    private static final int DEFAULT_MIN_TOUCH_SIZE_DIP = 44;

    /**
     * Minimum touch width and height in pixels. The one-argument constructor skips init, so there
     * it stays 0 until setMinTouchSize is called, and with 0 getTouchRegion returns null for any
     * non-negative size.
     */
    private int minTouchSize = 0;
    /**
     * Holds the entry removed on detach so onAttachedToWindow can restore it.
     */
    private MyTouchDelegate discardedTouchDelegate;

    public LargeTouchImageView(Context context) {
        super(context);
    }

    public LargeTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LargeTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private String getLTRBStr(int left, int top, int right, int bottom) {
        return StringFormatUtil.format("ltrb={%s, %s, %s, %s}", left, top, right, bottom);
    }

    /**
     * 返回扩大到最小触摸尺寸的区域，尺寸已足够时返回null
     */
    private Rect getTouchRegion(int left, int top, int right, int bottom) {
        // Width and height minus the minimum; a negative value is how far that axis falls short.
        int dw = right - left;
        int dh = bottom - top;
        int tSize = minTouchSize;
        dw = dw - tSize;
        dh = dh - tSize;
        if (dw >= 0 && dh >= 0) {
            return null;
        }

        Rect touchRegion = new Rect(left, top, right, bottom);
        // Half the shortfall per side via arithmetic shift, kept negative so inset grows the rect.
        // Example: a 20x30 view with minimum 44 gives dw -24 and dh -14, deltas -12 and -7, and a
        // 44x44 region. An odd shortfall such as -15 shifts to -8, making that side one pixel
        // larger than the minimum.
        int deltaX = dw < 0 ? dw >> 1 : 0;
        int deltaY = dh < 0 ? dh >> 1 : 0;
        touchRegion.inset(deltaX, deltaY);
        return touchRegion;
    }

    /**
     * init attr set
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LargeTouchImageView);
        int defaultTouchSize = DensityUtil2.dip2px(getContext(), DEFAULT_MIN_TOUCH_SIZE_DIP);
        minTouchSize = defaultTouchSize;
        // The XML attribute overrides the 44dp default when present.
        minTouchSize = ta.getDimensionPixelSize(R.styleable.LargeTouchImageView_minTouchSize, defaultTouchSize);

        ta.recycle();
    }

    private void removeFromParentTouchDelegate() {
        ViewParent p = this.getParent();
        if (p != null && p instanceof View) {
            TouchDelegate originalTD = ((View) p).getTouchDelegate();
            if (originalTD != null && originalTD instanceof TouchDelegateGroup) {
                // The removed entry is kept, not dropped, so a later attach can restore it; if the
                // parent's delegate is not a group, nothing is removed and the earlier kept value
                // stays.
                discardedTouchDelegate = ((TouchDelegateGroup) originalTD).removeViewTouchRegion(this);
            }
        }
    }

    public int getMinTouchSize() {
        return minTouchSize;
    }

    /**
     * add touchDelegate
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The previous bounds are not cleared on detach, so an identical layout after reattach
        // returns early in onLayout; restoring the kept entry here covers that case. It is only
        // restored when the parent's delegate is already a group.
        if (discardedTouchDelegate != null) {
            if (getParent() != null && getParent() instanceof View) {
                TouchDelegate originalTD = ((View) getParent()).getTouchDelegate();
                if (originalTD != null && originalTD instanceof TouchDelegateGroup) {
                    ((TouchDelegateGroup) originalTD).addViewTouchRegion(this, discardedTouchDelegate);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeFromParentTouchDelegate();
        super.onDetachedFromWindow();
    }

    /**
     * layout set touchDelegate
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // 位置未变化时不处理
        if (left == mPreviousLeft && top == mPreviousTop && right == mPreviousRight
                && bottom == mPreviousBottom) {
            return;
        }

        // Bounds are recorded before the parent check, so a layout without a parent still counts
        // as seen.
        mPreviousLeft = left;
        mPreviousTop = top;
        mPreviousRight = right;
        mPreviousBottom = bottom;

        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // left, top, right and bottom are in the parent's coordinates, the same space the parent's
        // TouchDelegate receives events in.
        Rect touchRegion = getTouchRegion(left, top, right, bottom);
        if (touchRegion == null) {
            // remove old
            removeFromParentTouchDelegate();
            return;
        }

        TouchDelegate originalTD = parent.getTouchDelegate();

        TouchDelegateGroup touchDelegateGroup;

        // Reusing an existing group lets several such children share one parent delegate; any
        // other kind of delegate on the parent is replaced by the new group.
        if (originalTD != null && originalTD instanceof TouchDelegateGroup) {
            touchDelegateGroup = (TouchDelegateGroup) originalTD;
        } else {
            touchDelegateGroup = new TouchDelegateGroup(parent);
        }
        MyTouchDelegate childTouchDelegate = new MyTouchDelegate(touchRegion, this);
        // Keyed by this view, so the new region replaces any previous one for it.
        touchDelegateGroup.addViewTouchRegion(this, childTouchDelegate);
        parent.setTouchDelegate(touchDelegateGroup);
    }

    /**
     * Set touch area expand size
     */
    public void setMinTouchSize(int minTouchSize) {
        // Takes effect at the next layout with changed bounds, since onLayout skips unchanged
        // positions.
        this.minTouchSize = minTouchSize;
    }


    /**
     * Multiplexes touches among child delegates on one parent; the empty rect passed to the
     * superclass is not used for hit-testing because onTouchEvent is overridden.
     */
    public static class TouchDelegateGroup extends TouchDelegate {
        /**
         * Delegate that accepted the current gesture's down event; later events of that gesture go
         * only to it.
         */
        private TouchDelegate mCurrentTouchDelegate;
        private static final Rect DEFAULT_RECT = new Rect();

        private Map<View, MyTouchDelegate> mTouchDelegates = new ArrayMap<>();

        public TouchDelegateGroup(View view) {
            super(DEFAULT_RECT, view);
        }

        public Map<View, MyTouchDelegate> getTouchDelegates() {
            return mTouchDelegates;
        }

        public void addViewTouchRegion(View v, MyTouchDelegate delegate) {
            mTouchDelegates.put(v, delegate);
        }

        public MyTouchDelegate removeViewTouchRegion(View v) {
            return mTouchDelegates.remove(v);
        }

        public void clearTouchDelegates() {
            mTouchDelegates.clear();
            mCurrentTouchDelegate = null;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean hasFirstDelegate = false;
            TouchDelegate firstDelegate = null;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down is claimed only if the chosen child delegate accepts it; otherwise
                    // the gesture has no current delegate and every later event returns false.
                    TouchDelegate downDelegate = findExactTouchDelegate(event);
                    if (downDelegate != null && downDelegate.onTouchEvent(event)) {
                        mCurrentTouchDelegate = downDelegate;
                        hasFirstDelegate = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    firstDelegate = mCurrentTouchDelegate;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    firstDelegate = mCurrentTouchDelegate;
                    mCurrentTouchDelegate = null;
                    break;
                // Other actions, such as secondary pointers, are not forwarded and return false.
                default:
            }
            if (hasFirstDelegate) {
                return true;
            }
            return firstDelegate == null ? false : firstDelegate.onTouchEvent(event);
        }

        /**
         * @return could be null
         */
        private MyTouchDelegate findExactTouchDelegate(MotionEvent event) {
            if (mTouchDelegates == null || mTouchDelegates.isEmpty()) {
                return null;
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Between overlapping regions, the distance from the point to each view's real bounds
            // decides; with strict less-than, the first one reached wins a tie.
            int distance = Integer.MAX_VALUE;
            MyTouchDelegate foundTD = null;
            for (Map.Entry<View, MyTouchDelegate> item : mTouchDelegates.entrySet()) {
                View v = item.getKey();
                if (v.getVisibility() != View.VISIBLE) {
                    // not hit invisible
                    continue;
                }
                MyTouchDelegate td = item.getValue();
                if (td != null && td.getTouchRegion().contains(x, y)) {
                    int d = getPointToView(x, y, v);
                    if (d < distance) {
                        distance = d;
                        foundTD = td;
                    }
                }
            }
            return foundTD;
        }

        public int getPointToView(int px, int py, View view) {
            // Each axis distance is how far the point lies outside the view's bounds, 0 when
            // inside. Example: a view spanning x 100 to 120 with px 90 gives dx 10; with py
            // inside, the result is 10.
            int dx = Math.max(Math.max(view.getLeft() - px, 0), px - view.getRight());
            int dy = Math.max(Math.max(view.getTop() - py, 0), py - view.getBottom());
            return (int) Math.sqrt(dx * dx + dy * dy);
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
            sb.append("@{size=")
                    .append(mTouchDelegates.size())
                    .append(" {");
            for (Map.Entry<View, MyTouchDelegate> item : mTouchDelegates.entrySet()) {
                View v = item.getKey();
                // Lists each view by its tag.
                sb.append("View@" + v.getTag());
                sb.append(", ");
            }
            sb.append("}}");

            return sb.toString();
        }
    }

    /**
     * 保存touchRegion以便外部访问
     */
    private static class MyTouchDelegate extends TouchDelegate {
        /**
         * Kept so the group can hit-test against the same rect this delegate was built with.
         */
        private Rect touchRegion;

        public MyTouchDelegate(Rect rect, View view) {
            super(rect, view);
            this.touchRegion = rect;
        }

        public Rect getTouchRegion() {
            return touchRegion;
        }
    }
}
