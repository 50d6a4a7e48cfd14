package com.vv51.mvbox.customview.smartrefresh.material;

import android.content.Context;
import android.view.View;

/**
 * The material refresh header's spinning arrow: SmartRefreshLayout 2.x's (refresh-header-material),
 * under the 1.x constructor that also takes the context.
 */
public class MaterialProgressDrawable extends com.scwang.smart.refresh.header.material.MaterialProgressDrawable {

    public MaterialProgressDrawable(Context context, View parent) {
        super(parent);
    }

    /** The 2.x drawable paints no background of its own: the circle view under it gives the colour. */
    public void setBackgroundColor(int color) {
    }
}
