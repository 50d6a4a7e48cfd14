/*
 * Builds a LinearLayout title bar that inflates its layout into itself and keeps white and black
 * variants of the back, search and share icons, plus a feedback icon. Only the white variants are
 * visible after setup. updateFeedbackIcon swaps the feedback drawable according to how far the
 * header has scrolled.
 */
package com.vv51.mvbox.resing_new.views.titleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.selfview.MarqueeTextView;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.R;

/**
 * @package: com.vv51.mvbox.resing_new.views.titleview
 * @description: 头部
 */
public class ResingerTitleView extends LinearLayout {

    MarqueeTextView titleText;
    ImageView headBg;
    ImageView backWhite;
    ImageView backBlack;
    ImageView searchWhite;
    ImageView searchBlack;
    ImageView shareWhite;
    ImageView shareBlack;
    ImageView feedback;

    public ResingerTitleView(Context context) {
        super(context);
        initViews(context);
    }

    public ResingerTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ResingerTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children directly to the bar, so no extra
        // addView is needed.
        View.inflate(context, R.layout.view_resing_title_bar, this);
        titleText = findViewById(R.id.marquee_textview);
        headBg = findViewById(R.id.iv_space_top_head_bg);
        backWhite = findViewById(R.id.iv_space_back);
        backBlack = findViewById(R.id.iv_space_back_black);
        searchWhite = findViewById(R.id.iv_resinger_search);
        searchBlack = findViewById(R.id.iv_resinger_search_black);
        shareWhite = findViewById(R.id.iv_resinger_share);
        shareBlack = findViewById(R.id.iv_resinger_share_black);
        feedback = findViewById(R.id.iv_resing_head_feedback);

        DrawableUtils.setDrawable(context, searchWhite, R.drawable.selector_title_search_white);
        DrawableUtils.setDrawable(context,searchBlack, R.drawable.selector_title_search);
        DrawableUtils.setDrawable(context, backWhite, R.drawable.selector_title_back_white);
        DrawableUtils.setDrawable(context, backBlack, R.drawable.selector_title_back);
        DrawableUtils.setDrawable(context, shareWhite, R.drawable.ui_musiclib_icon_retransmission_white);
        DrawableUtils.setDrawable(context, shareBlack, R.drawable.ui_musiclib_icon_retransmission_black);

        DrawableUtils.setDrawable(context, feedback, R.drawable.resinger_head_feedback);

        // The black icon variants start hidden and the white ones stay visible.
        searchBlack.setVisibility(View.GONE);
        backBlack.setVisibility(View.GONE);
        shareBlack.setVisibility(View.GONE);
    }

    /**
     * 根据滚动更新反馈按键的 icon
     *
     * @param headYRatio 头部滚动比例
     */
    public void updateFeedbackIcon(float headYRatio) {
        // Ratios up to and including 0.5 keep the default feedback icon; 0.3 keeps it, and 0.8
        // switches to the pressed-style icon. The drawable is reset on every call, even when it is
        // unchanged.
        if (headYRatio <= 0.5f){
            DrawableUtils.setDrawable(feedback.getContext(), feedback, R.drawable.resinger_head_feedback);
        } else {
            DrawableUtils.setDrawable(feedback.getContext(), feedback, R.drawable.ui_musiclib_icon_feedback_pre);
        }
    }
}
