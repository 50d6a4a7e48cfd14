package com.vv51.mvbox.feedpage.view.refreshheader;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The feed's refresh layout; LargePlateRefreshHeader keeps the header at its last pulled offset on release. */
public class LargePlateSmartRefreshLayout extends SmartRefreshLayout {

    public LargePlateSmartRefreshLayout(Context context) {
        super(context);
    }

    public LargePlateSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargePlateSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the header at offset px. */
    public void setHeaderOffset(int offset) {
        mKernel.moveSpinner(offset, false);
    }
}
