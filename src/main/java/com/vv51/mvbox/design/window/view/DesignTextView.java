/*
 * Text body for a design dialog, inflated from a layout with predefined TextViews.
 * setBottomElements finds each item's TextView by its view id, applies gravity and text and shows
 * it. Then setupScrollable turns on scrolling once the laid-out text reaches 12 lines.
 */
package com.vv51.mvbox.design.window.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.design.window.DesignItem;

import java.util.List;

/**
 * 文字界面
 *
 *
 */
public class DesignTextView extends LinearLayout {

    /**
     * view
     */
    private View rootView;

    public DesignTextView(Context context) {
        super(context);
        init(context, null);
    }

    public DesignTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DesignTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //==================================================================================
    // init
    //==================================================================================

    /**
     * 控件初始化
     */
    public void init(Context context, @Nullable AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_gl_design_text, this);
    }

    //==================================================================================
    // public method
    //==================================================================================

    /**
     * 设置底部元素
     */
    public void setBottomElements(List<DesignItem> items) {
        for (DesignItem item : items) {
            // The item's view id must name a TextView in the inflated layout, or the calls below
            // fail on a null view.
            TextView textView = rootView.findViewById(item.getViewId());
            textView.setGravity(item.getGravity());
            textView.setText(item.getText());
            textView.setVisibility(VISIBLE);

            setupScrollable(textView);
        }
    }

    //==================================================================================
    // private method
    //==================================================================================

    /**
     * 长文本设置可滚动
     */
    private void setupScrollable(TextView textView) {
        // The line count is read in a posted runnable because getLineCount returns 0 until the
        // TextView has laid out its text.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = textView.getLineCount();
                // At 12 or more lines the text becomes scrollable inside the view's bounds, e.g.
                // 11 lines stays static and 12 scrolls.
                if (lineCount >= 12) {
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
            }
        });
    }
}
