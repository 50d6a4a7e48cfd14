/*
 * Shows a topic tag with an icon and a close button, and setText switches it between a placeholder
 * state and a chosen-topic state. The carryTopic flag decides whether the chosen state offers the
 * close button, and it only takes effect on the next setText call. Close clicks go to the listener
 * the caller supplies.
 */
package com.vv51.mvbox.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

public class DarkTopicTagView extends FrameLayout {
    private TextView tagText;
    private ImageView iconView;
    private ImageView closeView;
    /**
     * When true, the close button stays hidden even while a topic is shown; only setText reads it.
     */
    private boolean carryTopic;

    public DarkTopicTagView(Context context) {
        super(context);
        initView(context);
    }

    public DarkTopicTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DarkTopicTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_dark_topic_tag, this);
        tagText = findViewById(R.id.tv_view_topic_tag);
        iconView = findViewById(R.id.iv_view_topic_tag);
        closeView = findViewById(R.id.tv_view_topic_tag_close);
    }

    public void setCarryTopic(boolean carryTopic) {
        this.carryTopic = carryTopic;
    }

    public void setCloseClickListener(View.OnClickListener listener){
        // Unlike setText, this has no null guard on the view.
        closeView.setOnClickListener(listener);
    }

    public void setText(String text){
        if (tagText == null) return;
        // Empty text shows the placeholder string and the unselected icon with no close button.
        // Non-empty text shows the topic and the selected icon, plus the close button unless
        // carryTopic is true.
        if (StringUtils.isEmpty(text)){
            tagText.setText(ResourceUtil.getString(R.string.find_topic));
            iconView.setImageResource(R.drawable.ui_sing_icon_releaseword_nor);
            closeView.setVisibility(GONE);
        } else {
            tagText.setText(text);
            iconView.setImageResource(R.drawable.ui_sing_icon_releaseword_yes);
            closeView.setVisibility(carryTopic ? GONE : VISIBLE);
        }
    }
}
