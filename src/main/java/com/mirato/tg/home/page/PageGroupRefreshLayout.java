/*
 * Adds nothing to SmartRefreshLayout; only the context-and-attributes constructor exists, so it is
 * created by layout inflation.
 */
package com.mirato.tg.home.page;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PageGroupRefreshLayout extends SmartRefreshLayout {
    public PageGroupRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
