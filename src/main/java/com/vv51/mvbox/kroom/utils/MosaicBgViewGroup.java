/*
 * Horizontal scroll view that lays a child view over a tiled background built from three
 * drawables: a head image beside the child, and beneath them a row of repeated middle tiles that
 * ends in a tail image. setImageResources must supply all three nonzero ids before addChildView,
 * which rebuilds the whole tree on each call. The tile count comes from the child's natural width
 * divided by one tile's natural width.
 */
package com.vv51.mvbox.kroom.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

public class MosaicBgViewGroup extends HorizontalScrollView {
    /**
     * log
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * 中间View左边距
     */
    private int middleMarginLeft = DensityUtil.dpToPx(getContext(), 25.0F);

    /**
     * 尾部view的能总尾部展现的有效空间，如padding这种无法展现出来的空间
     */
    private int tailEffectiveSpace = DensityUtil.dpToPx(getContext(), 0.5F);
    private ImageView headImage;
    private ImageView tailImage;
    private LinearLayout middleLayout;
    private LinearLayout contentLayout;
    private RelativeLayout container;
    private View childView;


    /**
     * 头部图片资源
     */
    private int headBackgroundRes;

    /**
     * 尾部图片资源
     */
    private int tailBackgroundRes;

    /**
     * 中部图片资源
     */
    private int middleBackgroundRes;

    public MosaicBgViewGroup(Context context) {
        super(context);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the result is the view's natural width
     * whatever this view's size is.
     */
    private int measureWidth(View v){
        int measuredWidthWH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        v.measure(measuredWidthWH, measuredWidthWH);
        return  v.getMeasuredWidth();
    }

    private void createHeadImage(){
        headImage = new ImageView(getContext());
        headImage.setScaleType(ImageView.ScaleType.CENTER);
        headImage.setImageResource(headBackgroundRes);
    }

    private void createMiddleViews(){
        middleLayout = new LinearLayout(getContext());
        middleLayout.setPadding(middleMarginLeft,0,0,0);
        middleLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < getMiddleCount() ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setBackgroundResource(middleBackgroundRes);
            middleLayout.addView(imageView);
        }
        // The tail sits inside the tiled row, directly after the last tile.
        middleLayout.addView(tailImage);
    }

    private void createTailImage(){
        tailImage = new ImageView(getContext());
        tailImage.setScaleType(ImageView.ScaleType.CENTER);
        tailImage.setImageResource(tailBackgroundRes);
    }

    private int getMiddleCount(){
        // Worked case: child 100 px, tile 30 px, effective space 1 px. 100 % 30 = 10 ≥ 1 adds one
        // tile, so the count is 1 + 1 + 3 = 5 tiles.
        boolean mis = measureWidth(childView) % getMiddleWidth() >= tailEffectiveSpace;

        int y = mis ? 1 : 0;
        return y + 1 + measureWidth(childView) / getMiddleWidth();
    }

    private int getMiddleWidth(){
        // A throwaway view with only the tile drawable as its background; measured unspecified,
        // its width is that drawable's minimum width.
        View view = new View(getContext());
        view.setBackgroundResource(middleBackgroundRes);
        return  measureWidth(view);
    }

    public void addChildView(View v){
        if (v == null || headBackgroundRes == 0 || tailBackgroundRes == 0 || middleBackgroundRes == 0){
            logger.warn("add child view is null!");
            return;
        }
        removeAllViews();
        // Clearing the old content layout detaches the previous child, so adding the same view
        // again does not fail for already having a parent.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        container = new RelativeLayout(getContext());

        childView = v;
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        createHeadImage();
        createTailImage();
        createMiddleViews();

        // The tiled row is added to the RelativeLayout first, so it is drawn beneath the head and
        // child row added after it.
        container.addView(middleLayout);
        contentLayout.addView(headImage);
        contentLayout.addView(childView);
        container.addView(contentLayout);
        addView(container);
    }

    public void setImageResources(@DrawableRes int headResId,@DrawableRes int tailResId,@DrawableRes int middleResId){
        headBackgroundRes = headResId;
        tailBackgroundRes = tailResId;
        middleBackgroundRes = middleResId;
    }

    public void setMiddleViewMarginLeft(int marginLeft){
        middleMarginLeft = marginLeft;
    }

    public void setTailViewEffectiveSpace(int effectiveSpace){
        tailEffectiveSpace = effectiveSpace;
    }
}
