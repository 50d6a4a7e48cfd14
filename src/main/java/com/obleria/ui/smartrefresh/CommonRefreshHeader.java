/*
 * A SmartRefresh header made of a centred ProgressBar, with no text and no reaction to refresh
 * states. The spinner keeps turning whenever the header is visible.
 */
package com.obleria.ui.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The lists' pull-to-refresh header: a spinner. */
public class CommonRefreshHeader extends SimpleComponent implements RefreshHeader {

    /**
     * The (Context, AttributeSet) constructor lets the header be declared in layout XML; the
     * default style is 0.
     */
    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(new ProgressBar(context), params);
    }
}
