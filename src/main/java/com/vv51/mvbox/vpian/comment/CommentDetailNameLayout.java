/*
 * Horizontal row whose first child, when it is a TextView, is narrowed after normal measuring so
 * the visible children after it keep their full width and margins.
 */
package com.vv51.mvbox.vpian.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CommentDetailNameLayout extends LinearLayout {
    public CommentDetailNameLayout(Context context) {
        super(context);
    }

    public CommentDetailNameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentDetailNameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 0) {
            return;
        }

        View view = getChildAt(0);

        if (!(view instanceof TextView)) {
            return;
        }

        int allWidth = getMeasuredWidth();

        TextView textView = (TextView) view;

        // Subtracts each visible sibling's measured width plus left and right margins; non-visible
        // ones are skipped. Example: a 300 px row with one visible 60 px badge and 5 px margins
        // each side leaves 230.
        for (int i = 1; i < getChildCount(); i++) {
            View childView = getChildAt(i);

            if (childView.getVisibility() == VISIBLE) {
                LinearLayout.LayoutParams params = (LayoutParams) childView.getLayoutParams();

                allWidth -= (childView.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            }
        }

        if (allWidth < textView.getMeasuredWidth()) {
            int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(allWidth, MeasureSpec.EXACTLY);

            // The remainder is passed as the parent spec, so measureChild combines it with the
            // text's own layout params and this row's padding; a text first measured at 280 px is
            // limited to 230 minus that padding. The row's own measured size stays unchanged.
            this.measureChild(textView, newWidthMeasureSpec, heightMeasureSpec);
        }
    }
}
