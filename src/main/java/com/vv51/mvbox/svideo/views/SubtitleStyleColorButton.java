/*
 * An image button that cycles through four subtitle style types, numbered 1 to 4, each shown by
 * its own background drawable. The current type lives in the view's tag, which the constructor
 * sets to 1 and which setChecked or a tap can change. A tap moves to the next type, wrapping 4
 * back to 1, and reports the new type to the listener. setChecked only updates the tag and
 * background and never calls the listener.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vv51.mvbox.R;

/**
 * 样式列表的按钮
 */
public class SubtitleStyleColorButton extends AppCompatImageView {
    private OnStyleClickListener clickListener;

    public SubtitleStyleColorButton(Context context) {
        this(context, null);
    }

    // 依次切换到下一个样式
    private void onColorTagClick(View view) {
        // The handler is bound only to this button, so the clicked view's tag is this button's
        // current type. Example: with tag 3, a tap sets tag 4, shows the
        // svideo_subtitle_text_backgroud_luceny drawable and reports 4.
        Integer tag = (Integer) view.getTag();
        // If the tag holds a value outside 1 to 4, no case matches: the tag and background stay as
        // they were, and the listener still receives 1.
        int result = 1;
        switch (tag) {
            case 1:
                setTag(2);
                result = 2;
                setBackgroundResource(R.drawable.svideo_subtitle_outline);
                break;

            case 2:
                setTag(3);
                result = 3;
                setBackgroundResource(R.drawable.svideo_subtitle_text_backgroud);
                break;

            case 3:
                setTag(4);
                result = 4;
                setBackgroundResource(R.drawable.svideo_subtitle_text_backgroud_luceny);
                break;

            case 4:
                setTag(1);
                result = 1;
                setBackgroundResource(R.drawable.svideo_subtitle_typeface_color);
                break;
        }
        if (clickListener != null) {
            clickListener.onClick(result);
        }
    }

    private void bindClickListener() {
        setOnClickListener(this::onColorTagClick);
    }

    /**
     * Values outside 1 to 4 leave the tag and background unchanged.
     */
    public void setChecked(int type) {
        switch (type) {
            case 1:
                setTag(1);
                setBackgroundResource(R.drawable.svideo_subtitle_typeface_color);
                break;

            case 2:
                setTag(2);
                setBackgroundResource(R.drawable.svideo_subtitle_outline);
                break;

            case 3:
                setTag(3);
                setBackgroundResource(R.drawable.svideo_subtitle_text_backgroud);
                break;

            case 4:
                setTag(4);
                setBackgroundResource(R.drawable.svideo_subtitle_text_backgroud_luceny);
                break;
        }
    }

    public void setSwitchClickListener(OnStyleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnStyleClickListener {
        void onClick(int type);
    }

    public SubtitleStyleColorButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleStyleColorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Both shorter constructors end up here, so each instance starts with tag 1 and its tap
        // handler bound.
        super(context, attrs, defStyleAttr);
        setTag(1);
        bindClickListener();
    }
}
