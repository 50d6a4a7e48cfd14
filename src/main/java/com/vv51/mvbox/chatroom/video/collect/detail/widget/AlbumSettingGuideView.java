/*
 * A guide overlay that inflates its layout into itself from every constructor. For
 * GuideViewContract it returns itself as both the close view and the description view, so the
 * whole overlay fills both roles.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import guide.GuideViewContract;

import com.vv51.mvbox.R;

public class AlbumSettingGuideView extends RelativeLayout implements GuideViewContract {

    public AlbumSettingGuideView(Context context) {
        super(context);
        initView();
    }

    public AlbumSettingGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Like the other constructors, this one inflates the guide layout.
     */
    public AlbumSettingGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a non-null root, the two-argument inflate attaches the layout's views to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_album_setting_guide, this);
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
