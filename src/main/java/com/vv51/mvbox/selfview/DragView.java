/*
 * Floating avatar used as a drag image. initView adds a hidden 45dp image; start loads a URL into
 * it, places it and shows it; move repositions it; cancel hides it again.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

/**
 * 拖拽view
 */
public class DragView extends FrameLayout {
    /**
     * Half of 38dp, used to shift the image left of the touch x.
     */
    private static final int VIEW_WIDTH = DensityUtil.dip2px(VVApplication.getApplicationLike().getApplication(), 38) / 2;
    private static final int VIEW_HRIGHT = DensityUtil.dip2px(VVApplication.getApplicationLike().getApplication(), 38);
    private BaseSimpleDrawee mView;
    private float moveX;
    private float moveY;

    private void initView(Context context) {
        mView = new BaseSimpleDrawee(context);
        int width = DensityUtil.dip2px(VVApplication.getApplicationLike().getApplication(), 45);
        LayoutParams layoutParams = new LayoutParams(width, width);
        mView.setLayoutParams(layoutParams);
        mView.setBackgroundResource(R.drawable.login_head_new);
        mView.setVisibility(GONE);
        addView(mView);
    }

    public DragView(Context context) {
        super(context);
        initView(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void cancel() {
        mView.setVisibility(GONE);
    }

    public void move(float x, float y) {
        mView.setTranslationX(x - VIEW_WIDTH);
        // Offsets from the given point: at x=200, y=100 with VIEW_WIDTH 19px and VIEW_HRIGHT 38px
        // (1x density), the translation is 181, 176, which is 19px to the left and 76px below.
        mView.setTranslationY(y + VIEW_HRIGHT * 2);
    }

    public void start(String url, float moveX, float moveY) {
        this.moveX = moveX;
        this.moveY = moveY;
        FrescoImageLoader.loadImage(mView, url);
        // The image is positioned before it becomes visible, so it does not show at its previous
        // place.
        move(moveX, moveY);
        mView.setVisibility(VISIBLE);
    }
}
