/*
 * Builds the topic detail title bar by inflating a fixed layout into this LinearLayout and caching
 * its child views, which callers reach through the getters to style or wire up. All three
 * constructors chain to the three-argument one, so the children are looked up once, right after
 * the superclass is built.
 */
package com.vv51.mvbox.topic.homepage.views.titleviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.widthlimitedview.DynamicDrawableSpanWidthLimitedTextView;

public class TopicDetailTitleView extends LinearLayout {
    private View backgroundView;
    private ImageView spaceBackView;
    private DynamicDrawableSpanWidthLimitedTextView spaceTitleView;
    private View dividerView;
    private TextView shareView;
    private ImageView collectIv;

    public TopicDetailTitleView(Context context) {
        this(context, null);
    }

    public TopicDetailTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicDetailTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is attached to this view as its parent, so the findViewById calls below search
     * the inflated children; an id absent from the layout leaves its field null.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.topic_detail_title_bar, this);
        backgroundView = findViewById(R.id.v_topic_homepage_top_head_bg);
        spaceBackView = findViewById(R.id.iv_topic_homepage_back);
        spaceTitleView = findViewById(R.id.tv_topic_homepage_tittle);
        dividerView = findViewById(R.id.v_topic_homepage_head_divi);
        shareView = findViewById(R.id.iv_topic_homepage_share);
        collectIv = findViewById(R.id.topic_detail_collect_button);
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    public ImageView getCollectIv() {
        return collectIv;
    }

    public View getDividerView() {
        return dividerView;
    }

    public TextView getShareView() {
        return shareView;
    }

    public ImageView getSpaceBackView() {
        return spaceBackView;
    }

    public DynamicDrawableSpanWidthLimitedTextView getSpaceTitleView() {
        return spaceTitleView;
    }

    /**
     * Only the cached reference changes: the button inflated by initViews stays in the hierarchy,
     * and later getCollectIv calls return the passed view instead.
     */
    public void setCollectIv(ImageView collectIv) {
        this.collectIv = collectIv;
    }
}
