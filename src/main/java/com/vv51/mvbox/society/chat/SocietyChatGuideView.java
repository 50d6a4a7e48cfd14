/*
 * Guide overlay for the chat card: each of the three constructors inflates the same layout into
 * this view. It reports itself as the guide's description view and has no separate close view.
 */
package com.vv51.mvbox.society.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import guide.GuideViewContract;

import com.vv51.mvbox.R;

/**
 * 私信卡片，新手引导视图
 *
 */
public class SocietyChatGuideView extends RelativeLayout implements GuideViewContract {
    public SocietyChatGuideView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_socitey_chat_guide, this);
    }

    public SocietyChatGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SocietyChatGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public View getGuideCloseView() {
        // Returns null, meaning this guide has no separate close control.
        return null;
    }

    @Override
    public View getGuideDescView() {
        return this;
    }
}
