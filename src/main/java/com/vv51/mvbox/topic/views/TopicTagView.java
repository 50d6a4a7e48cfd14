/*
 * Wraps the inflated view_topic_tag layout and forwards text and a width limit to its TextView.
 */
package com.vv51.mvbox.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class TopicTagView extends FrameLayout
{

    private TextView tagText;

    public TopicTagView(Context context)
    {
        super(context);
        initView(context);
    }

    public TopicTagView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public TopicTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        // The layout is inflated into this FrameLayout, so the TextView is found among this view's
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_topic_tag, this);

        tagText = findViewById(R.id.tv_view_topic_tag);
    }

    public void setMaxTextLength(int maxLength)
    {
        // Both setters do nothing if the layout has no such TextView.
        if (tagText != null)
        {
            // setMaxEms limits the width in ems, not the number of characters.
            tagText.setMaxEms(maxLength);
        }
    }

    public void setText(String text)
    {
        if (tagText != null)
        {
            tagText.setText(text);
        }
    }
}
