/*
 * A LinearLayout container that closes a showing tab panel when a press lands outside it.
 * dispatchTouchEvent checks each ACTION_DOWN with isTouchOutsideTab against the tab view the
 * listener supplies. If the press misses the tab, it calls onTapClose and consumes the event;
 * otherwise the event reaches the children as usual. Without a listener no event is intercepted,
 * and hasStatusBar decides whether the tab bounds are shifted by the status bar height.
 */
package com.vv51.mvbox.morepage.toptab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.statusbar.StatusBarUtil;

public class TapCloseTopTabView extends LinearLayout {

    /**
     * Defaults to false, in which case the tab's window bounds are moved up by the status bar
     * height before the hit test.
     */
    private boolean hasStatusBar;

    private TapCloseListener listener;


    public TapCloseTopTabView(Context context) {
        super(context);
    }

    /**
     * True when the touch lies outside the tab view, except for touches left of it.
     */
    public boolean isTouchOutsideTab(MotionEvent ev) {
        // With no listener or a hidden tab nothing counts as outside, so dispatchTouchEvent passes
        // every event on.
        if (listener != null && listener.isTabShowing()) {
            int[] countPointer = new int[]{0, 0};
            View rlTabTitleLayout = listener.getTabView();
            rlTabTitleLayout.getLocationInWindow(countPointer);
            int currentStatusBarHeight = StatusBarUtil.getStatusBarHeight();
            int X = countPointer[0];
            int Y = countPointer[1];
            int right = X + rlTabTitleLayout.getWidth();
            int bottom = Y + rlTabTitleLayout.getHeight();
            if (!hasStatusBar) {
                bottom = bottom - currentStatusBarHeight;
                Y = Y - currentStatusBarHeight;
            }
            // Example: a tab at window (100,150), 200x60, with status bar 50 and hasStatusBar
            // false gives x 100..300 and y 100..160. A touch at (400,500) returns true, and one at
            // (50,500) returns false because it lies left of the tab. The inside test is strict,
            // so a touch exactly on a top, right or bottom border counts as outside.
            return !(ev.getX() > X
                    && ev.getX() < right
                    && ev.getY() > Y
                    && ev.getY() < bottom)
                    && !(ev.getX() < X);
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested; every other action goes straight to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideTab(ev)) {
                // listener is non-null here because isTouchOutsideTab returns true only when one
                // is set; returning true keeps the press from any child.
                listener.onTapClose();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setHasStatusBar(boolean has) {
        this.hasStatusBar = has;
    }

    public void setListener(TapCloseListener listener) {
        this.listener = listener;
    }

    public interface TapCloseListener {

        View getTabView();

        boolean isTabShowing();

        void onTapClose();

    }

    public TapCloseTopTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TapCloseTopTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
