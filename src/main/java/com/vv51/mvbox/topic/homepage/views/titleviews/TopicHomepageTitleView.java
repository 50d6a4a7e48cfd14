/*
 * Inflates the topic homepage title bar layout into this LinearLayout and exposes its child views
 * as public fields, which callers read or reassign directly. All three constructors chain to the
 * last one, which calls initViews once after the superclass is built.
 */
package com.vv51.mvbox.topic.homepage.views.titleviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.widthlimitedview.DynamicDrawableSpanWidthLimitedTextView;

public class TopicHomepageTitleView extends LinearLayout {
    public View backgroundView;
    public ImageView spaceBackView;
    public DynamicDrawableSpanWidthLimitedTextView spaceTitleView;
    public View dividerView;
    public ImageView shareView;
    public RelativeLayout spaceNavView;

    public TopicHomepageTitleView(Context context) {
        this(context, null);
    }

    public TopicHomepageTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicHomepageTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Several ids are shared with the detail title bar but resolve against this layout, so each
     * layout must declare them; a missing id leaves its field null.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_topic_homepage_title_bar, this);
        backgroundView = findViewById(R.id.v_topic_homepage_top_head_bg);
        spaceBackView = findViewById(R.id.iv_topic_homepage_back);
        spaceTitleView = findViewById(R.id.tv_topic_homepage_tittle);
        dividerView = findViewById(R.id.v_topic_homepage_head_divi);
        shareView = findViewById(R.id.iv_topic_homepage_share);
        spaceNavView = findViewById(R.id.space_head_nav);
    }
}
