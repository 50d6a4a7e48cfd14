/*
 * Title bar for the singer page. It inflates its layout and exposes the title text, head
 * background and two back icons through getters, so the owning screen drives all their content,
 * clicks and visibility.
 */
package com.vv51.mvbox.musicbox.space.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.MarqueeTextView;
import com.vv51.mvbox.util.DrawableUtils;

public class SingerSpaceTitleView extends LinearLayout {

    private MarqueeTextView titleView;

    private ImageView backView;
    private ImageView backBlackView;
    private ImageView headView;

    public SingerSpaceTitleView(Context context) {
        this(context, null);
    }

    public SingerSpaceTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SingerSpaceTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_singer_space_title_bar, this);
        titleView = findViewById(R.id.marquee_textview);

        headView = findViewById(R.id.iv_space_top_head_bg);

        backView = findViewById(R.id.iv_space_back);
        backBlackView = findViewById(R.id.iv_space_back_black);

        DrawableUtils.setImageDrawable(context, backView, R.drawable.co_top_icon_return_sun_nor_night);
        // Two back icons with different drawables share the bar. Only the first is visible at
        // start, and the owner switches between them through getBack and getBackBlack.
        DrawableUtils.setImageDrawable(context, backBlackView, R.drawable.co_top_icon_return_sun_nor);
        backBlackView.setVisibility(GONE);
    }

    public ImageView getBack() {
        return backView;
    }

    public ImageView getBackBlack() {
        return backBlackView;
    }

    /**
     * Returns the head background image from the inflated layout; nothing in this view sets its
     * content.
     */
    public ImageView getHeadView() {
        return headView;
    }

    public MarqueeTextView getTitle() {
        return titleView;
    }
}
