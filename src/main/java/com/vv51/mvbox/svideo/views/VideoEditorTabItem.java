/*
 * Builds a tab view holding bold label text and a small dot that stays hidden until setDotVisible
 * shows it. initTab creates both children and must run before setText, setTextColor or
 * getTextView, since textView is created only there. The dot is added later in a posted task and
 * placed to the right of the label's measured width.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

public class VideoEditorTabItem extends FrameLayout {

    private TextView textView;

    private ImageView dotView; // 右上小圆点

    /**
     * Held for callers; nothing in this class reads it.
     */
    private long categoryId;

    public VideoEditorTabItem(@NonNull Context context) {
        super(context);
    }

    public VideoEditorTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEditorTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The position is stored as the label's tag.
     */
    public VideoEditorTabItem initTab(int position) {
        int topPadding = DensityUtils.b(getContext(), 6.0F);
        int bottomPadding = DensityUtils.b(getContext(), 4.0F);
        //第一部分：文字
        textView = new TextView(getContext());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setPadding(0, topPadding, 0, bottomPadding);
        textView.setIncludeFontPadding(false);
        textView.setTag(position);
        textView.setTextColor(ResourceUtil.getColor(R.color.color_908f91));
        textView.setTextSize(17);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        //第二部分：文字右上角的小圆点
        dotView = new ImageView(getContext());
        dotView.setVisibility(GONE);
        dotView.setBackgroundResource(R.drawable.svideo_dot);

        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams dotLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Deferred with post, so the label's width is read after this method returns rather than
        // before layout, when it is still zero; a left margin equal to that width puts the dot at
        // the label's top-right corner, drawn over the label because it is added later.
        post(() -> {
            dotLayoutParams.leftMargin = textView.getWidth();
            dotLayoutParams.topMargin = DensityUtils.b(getContext(), 4.0F);
            addView(dotView, dotLayoutParams);
        });

        addView(textView, textLayoutParams);
        return this;
    }

    /**
     * 设置右上角小圆点的可见性
     */
    public void setDotVisible(boolean isVisible) {
        // The null check covers calls made before initTab.
        if (dotView != null) {
            dotView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public long getCategoryId() {
        return categoryId;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Takes a color resource id and resolves it, unlike TextView.setTextColor, which takes a color
     * value.
     */
    public void setTextColor(int color) {
        textView.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
