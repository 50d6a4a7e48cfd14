/*
 * Wraps ViewFlipper to rotate vertically through views supplied by a
 * BaseVerticalRotationViewAdapter, using in and out animations from resources. The view registers
 * itself with the adapter in setAdapter and unregisters on detach or when the adapter is replaced.
 * resetView rebuilds all children from the adapter. resetViewForSoft keeps up to two current
 * children and appends the adapter's views after them. Both act only while an adapter is set and
 * the view is VISIBLE, and they start flipping after a one-second delay when more than one child
 * results.
 */
package com.vv51.mvbox.selfview.verticalrotation;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import logging.Logger;

/**
 * 上下旋转的控件
 */
public class VerticalRotationView extends ViewFlipper {

    private static final Logger logger = Logger.create(VerticalRotationView.class);

    private int mRotationTime = 3000;

    private BaseVerticalRotationViewAdapter mAdapter;

    private Handler mHandler = new Handler();
    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            startFlipping();
        }
    };


    public VerticalRotationView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VerticalRotationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * With auto-start on, ViewFlipper starts flipping once attached to a window; the stopFlipping
     * call here leaves it stopped until then.
     */
    private void init(Context context) {
        setInAnimation(context, R.anim.anim_vertical_rotation_in);
        setOutAnimation(context, R.anim.anim_vertical_rotation_out);
        setFlipInterval(mRotationTime);
        setAutoStart(true);
        stopFlipping();
    }

    /**
     * Cancels any pending delayed start before posting a new one, so several resets within one
     * second lead to a single start.
     */
    private void startFlippingDelay() {
        mHandler.removeCallbacks(mDelayRunnable);
        mHandler.postDelayed(mDelayRunnable, 1000);
    }

    /**
     * 获取旋转时间间隔
     */
    public int getRotationTime() {
        return mRotationTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        logger.info("onDetachedFromWindow");
        if (mAdapter != null) {
            mAdapter.unregisterView(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void removeAllViews() {
        // 移除前先清除子View的动画并隐藏
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
            getChildAt(i).setVisibility(GONE);
        }
        super.removeAllViews();
    }

    /**
     * 重置此View
     */
    public void resetView() {
        logger.info("resetView");
        // Does nothing without an adapter or while the view is not VISIBLE. An empty adapter
        // leaves the view stopped and without children.
        if (mAdapter != null && getVisibility() == VISIBLE) {
            mHandler.removeCallbacks(mDelayRunnable);
            stopFlipping();
            removeAllViews();
            int count = mAdapter.getCount();

            if (count <= 0) {
                return;
            }

            for (int i = 0; i < count; i++) {
                addView(mAdapter.getView(i));
            }

            if (count == 1) {
                stopFlipping();
            } else {
                startFlippingDelay();
            }
        }
    }

    /**
     * 软重置：最多保留两个已有子View，再追加Adapter的子View
     */
    public void resetViewForSoft() {
        if (mAdapter != null && getVisibility() == VISIBLE) {
            int count = mAdapter.getCount();

            if (count <= 0) {
                removeAllViews();
                return;
            }

            // Keeps the displayed child plus one other. If the last child is shown, the first and
            // last stay: 5 children showing index 4 keep 0 and 4. Otherwise earlier children are
            // dropped, then everything after the next one: 5 children showing index 2 keep 2 and
            // 3.
            if (getChildCount() > 2) {
                int current = getDisplayedChild();
                if (current == getChildCount() - 1) {
                    removeViews(1, current - 1);
                } else {
                    if (current != 0) {
                        removeViews(0, current);
                    }
                    removeViews(2, getChildCount() - 2);
                }
            }

            for (int i = 0; i < count; i++) {
                addView(mAdapter.getView(i));
            }

            // Decided by the resulting child count rather than the adapter count, so one adapter
            // item plus two kept children still starts flipping.
            if (getChildCount() == 1) {
                stopFlipping();
            } else {
                startFlippingDelay();
            }
        }
    }

    public void setAdapter(BaseVerticalRotationViewAdapter adapter) {
        if (mAdapter != null) {
            // 替换前先取消注册上一个Adapter
            mAdapter.unregisterView(this);
        }
        mAdapter = adapter;
        adapter.registerView(this);
    }

    /**
     * Updates both the stored value returned by getRotationTime and the interval ViewFlipper uses.
     */
    public void setRotationTime(int rotationTime) {
        mRotationTime = rotationTime;
        setFlipInterval(rotationTime);
    }

    @Override
    public void startFlipping() {
        super.startFlipping();
        logger.info("startFlipping");
    }

    @Override
    public void stopFlipping() {
        super.stopFlipping();
        logger.info("stopFlipping");
    }
}
