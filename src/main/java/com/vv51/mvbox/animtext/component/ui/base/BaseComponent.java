/*
 * Base FrameLayout for UI components; every constructor runs setupViews, initData and
 * bindListeners in that order, so views exist before data is loaded and before listeners are
 * attached to them.
 */
package com.vv51.mvbox.animtext.component.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * ui component的基类，初始化
 */

public abstract class BaseComponent extends FrameLayout {

    protected BaseComponent(Context context) {
        super(context);
        initComponent(context);
    }

    protected BaseComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }

    protected BaseComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context);
    }

    /**
     * Runs inside the superclass constructor, before a subclass's field initializers and
     * constructor body, so subclass fields are still at their defaults during these hooks.
     */
    private void initComponent(Context context) {
        setupViews(context);
        initData();
        bindListeners();
    }

    protected abstract void setupViews(Context context);

    protected abstract void initData();

    protected abstract void bindListeners();
}
