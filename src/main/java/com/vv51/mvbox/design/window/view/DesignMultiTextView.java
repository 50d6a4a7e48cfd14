/*
 * Title plus a vertical stack of subtitle lines for a design dialog. init inflates the layout and
 * computes the padding and line spacing once. setTitle shows the title, and setChildView builds a
 * new TextView per item and appends it to the subtitle container.
 */
package com.vv51.mvbox.design.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.design.window.DesignItem;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.List;

/**
 * 多个文字界面
 *
 *
 */
public class DesignMultiTextView extends LinearLayout {

    /**
     * title
     */
    private TextView title;

    /**
     * sub title container
     */
    private LinearLayout subtitleContainer;

    /**
     * subtitle bottom padding
     */
    private int bottomPadding;

    /**
     * line spacing
     */
    private int lineSpacing;

    public DesignMultiTextView(Context context) {
        super(context);
        init(context, null);
    }

    public DesignMultiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DesignMultiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_gl_design_multi_text, this);
        title = rootView.findViewById(R.id.tv_gl_design_window_title);
        subtitleContainer = rootView.findViewById(R.id.ll_gl_design_window_subtitle);
        // Both spacings are computed once here from 8 and 3 through DensityUtil2.dip2px and reused
        // for every subtitle line.
        bottomPadding = DensityUtil2.dip2px(context, 8f);
        lineSpacing = DensityUtil2.dip2px(context, 3f);
    }

    //==================================================================================
    // public method
    //==================================================================================

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title.setText(title);
        // Making the title visible here means it only appears once a title is set.
        this.title.setVisibility(VISIBLE);
    }

    /**
     * 设置子界面
     */
    public void setChildView(List<DesignItem> items) {
        for (DesignItem item : items) {
            TextView textView = new TextView(getContext());
            textView.setTextAppearance(textView.getContext(), item.getTextAppearance());
            // The spacing is added to each line's normal height with a multiplier of 1, so only
            // the extra gap changes.
            textView.setLineSpacing(lineSpacing, 1f);
            textView.setText(item.getText());
            textView.setVisibility(VISIBLE);
            // Bottom padding on each line separates consecutive subtitles in the container.
            textView.setPadding(0, 0, 0, bottomPadding);

            // Each call appends new views after any already in the container.
            subtitleContainer.addView(textView);
        }
    }
}
