/*
 * A list view extending SupportListViewInScrollView, so it can be shown inside a scroll view. Each
 * constructor only passes its arguments to the superclass.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.extras.SupportListViewInScrollView;

/**
 * 扩展类 使支持listview在scrollview中展示
 *
 */
public class ExtendsSupportListView extends SupportListViewInScrollView {

    public ExtendsSupportListView(Context context) {
        super(context);
    }

    public ExtendsSupportListView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ExtendsSupportListView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
