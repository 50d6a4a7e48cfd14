package com.vv51.mvbox.customview.smartrefresh.material;

import android.content.Context;

/** The round, shadowed image view of the material refresh header: SmartRefreshLayout 2.x's (refresh-header-material). */
public class CircleImageView extends com.scwang.smart.refresh.header.material.CircleImageView {

    public CircleImageView(Context context, int color) {
        super(context, color);
    }
}
