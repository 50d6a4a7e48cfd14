/*
 * TextView with centered text and a drawable background applied during construction.
 */
package com.vv51.mvbox.kroom.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class PointTextView extends TextView {
    /**
     * Field initializers run before each constructor body, so this default is the drawable that
     * initView applies.
     */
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

    /**
     * Shared by all three constructors and run after the superclass has applied any XML
     * attributes, so the gravity and background set here override them.
     */
    private void initView(){
        setGravity(Gravity.CENTER);
        setBackgroundResource(backgroundId);
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }
}
