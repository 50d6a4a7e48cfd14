/*
 * TextView that centers its text and, during construction, applies the backgroundId drawable as
 * its background, which is point_bg by default.
 */
package com.vv51.mvbox.vvlive.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

/**
 * 反馈点文本
 *
 */
public class PointTextView extends TextView {
    private int backgroundId = R.drawable.point_bg;

    public PointTextView(Context context) {
        super(context);
        initView();
    }

    public PointTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PointTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setBackgroundResource(backgroundId);
    }

    public void setBackgroundId(int backgroundId) {
        // Only stores the id; initView, the one place that reads it, runs in the constructors.
        this.backgroundId = backgroundId;
    }


}
