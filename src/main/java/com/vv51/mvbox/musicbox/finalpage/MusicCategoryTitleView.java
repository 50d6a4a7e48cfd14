/*
 * Title bar that inflates its layout into itself and hands out its child views for the host screen
 * to wire up. Every constructor ends in the three-argument one, which calls initView once.
 * initView finds the title, the header and two back buttons, gives one a white back icon and the
 * other a dark one, and hides the dark one.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.MarqueeTextView;
import com.vv51.mvbox.util.DrawableUtils;

public class MusicCategoryTitleView extends LinearLayout {
    private View headView;
    private ImageView backButton;
    private ImageView backBlackButton;
    private MarqueeTextView titleView;
    public MusicCategoryTitleView(Context context) {
        this(context, null);
    }

    public MusicCategoryTitleView(Context context, @Nullable AttributeSet attrs) {
        // -1 is passed as defStyleAttr, so both shorter constructors reach the same initView path.
        this(context, attrs, -1);
    }

    public MusicCategoryTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_music_category_title_bar, this);

        titleView = findViewById(R.id.marquee_textview);
        headView = findViewById(R.id.view_music_category_head);
        backButton = findViewById(R.id.tv_music_category_back);
        backBlackButton = findViewById(R.id.tv_music_category_back_black);

        DrawableUtils.setImageDrawable(context, backButton, R.drawable.selector_title_back_white);
        DrawableUtils.setImageDrawable(context, backBlackButton, R.drawable.selector_title_back);
        // After construction only the white back button is visible; the host can show the dark one
        // through getBackBlack.
        backBlackButton.setVisibility(GONE);
    }

    public ImageView getBack() {
        return backButton;
    }

    public ImageView getBackBlack() {
        return backBlackButton;
    }

    public View getHeadView() {
        return headView;
    }

    public MarqueeTextView getTitle() {
        return titleView;
    }
}
