/*
 * A FrameLayout that offers the three standard view constructors and a logger; setting a sticky
 * header model only triggers refreshHeader, which has an empty body, so the layout draws nothing
 * beyond what FrameLayout does.
 */
package com.vv51.mvbox.society.linkman.stickyadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

public class StickyHeaderLayout extends FrameLayout {
    final Logger logger = Logger.getLogger(StickyHeaderLayout.class);

    public StickyHeaderLayout(@NonNull Context context) {
        super(context);
    }

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The model argument is not read or stored here; the call reaches refreshHeader and nothing
     * else.
     */
    public void setStickyHeaderModel(stickyheader.StickyModel model) {
        refreshHeader();
    }

    public void refreshHeader() {
    }
}
