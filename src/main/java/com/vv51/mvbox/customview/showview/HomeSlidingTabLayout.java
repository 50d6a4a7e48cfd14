/*
 * Sizes each tab title by its measured text width, giving it either a content-wrapped width with
 * 12dp side padding or a fixed 56dp width with no padding.
 */
package com.vv51.mvbox.customview.showview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.util.DensityUtil2;

public class HomeSlidingTabLayout extends SlidingTabLayout {
    public HomeSlidingTabLayout(Context context) {
        super(context);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void extendTabTitleView(TextView tv) {
        float textWidth = tv.getPaint().measureText(tv.getText().toString());
        float desTextWidth = DensityUtil2.dp2px(getContext(), 56.0F);
        int layoutPadding = DensityUtil2.dp2px(getContext(), 12.0F);
        // The cast assumes the title sits in a RelativeLayout; a title with any other layout
        // params type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // Text at least 56dp wide keeps its natural width, e.g. 60dp of text becomes about 84dp
        // with 12dp on each side.
        if (textWidth >= desTextWidth) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            tv.setPadding(layoutPadding, 0, layoutPadding, 0);
            tv.setPaddingRelative(layoutPadding, 0, layoutPadding, 0);
        } else {
            // Short text is fixed at 56dp only when the view already has at least 12dp padding on
            // both sides, such as after an earlier call here; otherwise it gets the padded
            // wrap-content layout.
            if (tv.getPaddingStart() >= layoutPadding && tv.getPaddingEnd() >= layoutPadding) {
                layoutParams.width = DensityUtil2.dp2px(getContext(), 56.0F);
                tv.setPadding(0, 0, 0, 0);
                tv.setPaddingRelative(0, 0, 0, 0);
            } else {
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                tv.setPadding(layoutPadding, 0, layoutPadding, 0);
                tv.setPaddingRelative(layoutPadding, 0, layoutPadding, 0);
            }
        }
        // Setting the params again makes the view take up the changed width on its next layout.
        tv.setLayoutParams(layoutParams);
    }
}
