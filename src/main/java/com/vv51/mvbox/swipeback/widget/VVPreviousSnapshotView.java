/*
 * Paints the previous page's view, held only through a weak reference, into its own canvas so it
 * shows beneath the sliding page. Painting happens only while needDraw is set. On the first
 * painted frame the previous page's snapshot views are passed to a SnapshotHider once, until
 * hideSnapshot restores them. The canvas is shifted up by the status bar height when needed.
 */
package com.vv51.mvbox.swipeback.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import device.DeviceUtils;
import logging.Logger;
import statusbar.StatusBarUtils;

/**
 * 位于当前页面下方，绘制上一页快照
 */
public class VVPreviousSnapshotView extends View {
    private static final Logger LOG = Logger.getLogger("VVPreviousSnapshotView");
    /**
     * Negative status bar height when needsStatusOffset holds at construction, otherwise 0; draw
     * shifts the canvas by it before painting the previous page.
     */
    private int translationOffsetY;
    private boolean needDraw;
    private WeakReference<ContactTable> previousViewRef = new WeakReference<>(null);

    private final SnapshotHider snapshotHider = new SnapshotHider();
    private boolean snapshotShown;
    private boolean swipeEnding;

    public VVPreviousSnapshotView(Context context) {
        super(context);
        applyStatusOffset(context);
    }

    public VVPreviousSnapshotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStatusOffset(context);
    }

    public VVPreviousSnapshotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusOffset(context);
    }

    private void applyStatusOffset(Context context) {
        if (needsStatusOffset(context))
            translationOffsetY = -StatusBarUtils.getStatusBarHeight(getContext());
    }

    /**
     * The offset applies only when the device supports it, the context is an Activity with a
     * window and attributes, the window is not fullscreen, and StatusBarUtils asks for it.
     */
    private boolean needsStatusOffset(Context context) {
        if (!DeviceUtils.isOffsetSupported())
            return false;
        if (!(context instanceof Activity))
            return false;
        Window window = ((Activity) context).getWindow();
        if (window == null)
            return false;
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null)
            return false;
        if ((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN)
            return false;
        return StatusBarUtils.needsStatusBarOffset(context);
    }

    private void setSnapshotVisible(@NonNull ContactTable previousView) {
        // Does nothing once the swipe is ending, or when the children were already handed over
        // since the last hideSnapshot.
        if (swipeEnding)
            return;
        if (snapshotShown)
            return;
        snapshotShown = true;
        for (View child : previousView.getSnapshotViews())
            snapshotHider.hide(child);
    }

    public void hideSnapshot() {
        if (snapshotShown) {
            snapshotHider.restoreAll();
            snapshotShown = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // With drawing off even the view's own background is skipped.
        if (!needDraw)
            return;
        super.draw(canvas);

        ContactTable previousView = previousViewRef.get();
        if (previousView != null) {
            setSnapshotVisible(previousView);
            canvas.translate(0, translationOffsetY);
            previousView.draw(canvas);
        }
    }

    @Nullable
    public ContactTable getPreviousView() {
        // Returns null once the previous page's view has been garbage collected, which makes
        // canSwipe look it up again.
        return previousViewRef.get();
    }

    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }

    public void setPreviousView(ContactTable previousView) {
        previousViewRef.clear();
        previousViewRef = new WeakReference<>(previousView);
    }

    public void setSwipeEnding(boolean swipeEnding) {
        this.swipeEnding = swipeEnding;
    }
}
