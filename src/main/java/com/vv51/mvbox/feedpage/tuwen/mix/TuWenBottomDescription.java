/*
 * Shows the publisher name, publish time and optional topic of a TuwenBean below a post; every
 * constructor inflates the layout and finds the four views once.
 */
package com.vv51.mvbox.feedpage.tuwen.mix;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.repository.entities.http.TuwenBean;

import com.vv51.mvbox.R;

public class TuWenBottomDescription extends RelativeLayout {
    private LinearLayout navLayout;
    private TextView publisherText;
    private TextView timeText;
    private TextView topicText;

    public TuWenBottomDescription(Context context) {
        super(context);
        initView(context);
    }

    public TuWenBottomDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TuWenBottomDescription(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, so the lookups below find its own children.
        RelativeLayout.inflate(context, R.layout.layout_tuwen_bottom_description, this);
        publisherText = (TextView) findViewById(R.id.tv_discussion_publisher);
        timeText = (TextView) findViewById(R.id.tv_discussion_time_ago);
        topicText = (TextView) findViewById(R.id.tv_topic);
        navLayout = (LinearLayout) findViewById(R.id.ll_nav_buttom);
    }

    public void setBottomData(TuwenBean info) {
        // A null bean is ignored, and whatever text was shown before stays.
        if (info != null) {
            String publisher = info.getNickName();
            String time = info.getPublishTimeStr();
            String topic = info.getTopicName();
            publisherText.setText(publisher);
            timeText.setText(time);
            // An empty or null topic hides the topic row and blanks its text; otherwise the row is
            // shown with the topic name.
            navLayout.setVisibility(TextUtils.isEmpty(topic) ? GONE : VISIBLE);
            topicText.setText(TextUtils.isEmpty(topic) ? "" : topic);
        }
    }
}
