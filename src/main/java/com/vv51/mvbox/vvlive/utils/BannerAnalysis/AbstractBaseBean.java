/*
 * Base for the banner beans: each subclass stores the Context in getView and then uses these
 * helpers. Sizes and margins from the data are halved before dip-to-pixel conversion. A
 * marginBottom of -1 means it was not given, which makes the view centre vertically and shift down
 * 3dp instead.
 */
package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

public abstract class AbstractBaseBean implements IBaseBean {
    protected final Logger logger = Logger.getLogger(getClass());
    protected Context context;

    protected float marginBottom = -1;
    protected float marginLeft = -1;
    protected float marginRight = -1;

    private int getTranslationY() {
        return DensityUtil.dipToPx(context, 3f);
    }

    /**
     * Halves first, so a data size of 30 becomes 15dp before conversion.
     */
    protected int getSize(float size) {
        return DensityUtil.dipToPx(context, size / 2f);
    }

    protected void setMargin(LinearLayout.LayoutParams layoutParams) {
        /* 接口设计失误, 上下左右的margin 回来点为原来的2倍, 这不科学,然并卵*/
        layoutParams.rightMargin = getSize((int) marginRight);

        layoutParams.leftMargin = getSize((int) marginLeft);

        // 如果设置 就用设置的 没有设置就居中显示
        if (marginBottom != -1f) {
            layoutParams.bottomMargin = getSize((int) marginBottom);
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
    }

    protected void setTranslationY(View view) {
        if (marginBottom == -1f)
            view.setTranslationY(getTranslationY());
    }

    /**
     * Adding 0xFF000000 makes a 24-bit colour opaque: 0x00FF00 becomes 0xFF00FF00.
     */
    protected int getRGB(int color) {
        int num = -0x1000000;
        return num + color;
    }
}
