/*
 * Guide overlay for album settings that fulfils GuideViewContract by inflating a given layout into
 * itself. Both contract getters return the view itself, so the whole overlay acts as both the
 * close target and the description target.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import guide.GuideViewContract;

/**
 * 合集设置引导View
 *
 */
public class AlbumSettingGuideView extends RelativeLayout implements GuideViewContract {

    private int layoutId;

    public AlbumSettingGuideView(Context context, int layoutId) {
        super(context);
        // layoutId must be set before inflateLayout runs, because inflation reads it.
        this.layoutId = layoutId;
        inflateLayout();
    }

    public AlbumSettingGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public AlbumSettingGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void inflateLayout() {
        // A layoutId of 0 skips inflation, and the XML constructors leave it at 0, so only the
        // first constructor adds child content.
        if (layoutId != 0) {
            // Passing this as the root attaches the inflated views as children of this
            // RelativeLayout.
            LayoutInflater.from(getContext()).inflate(layoutId, this);
        }
    }

    @Override
    public View getGuideCloseView() {
        return this;
    }

    @Override
    public View getGuideDescView() {
        return this;
    }

}
