/*
 * Limits one TextView child, named by the WidthLimitedView attribute, to the width the other
 * children leave free. On each measure the width inside padding is read from the last layout;
 * while it is not positive, the other GONE children are turned INVISIBLE and remembered. Once a
 * new positive width appears, the other children's widths are summed, the TextView's max width is
 * set to the rest, its text is set again, and the remembered children are turned GONE again.
 */
package com.vv51.mvbox.selfview.widthlimitedview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class WidthLimitedLinearLayout extends LinearLayout {
    private Logger _log = Logger.getLogger(this.getClass());
    private TextView m_tvWidthLimitedView;
    /**
     * -1 makes the first positive width always count as a change.
     */
    private int m_iOldWidth = -1;
    private int m_iViewID = -1;
    private List<View> m_lstGoneViews = new ArrayList<View>();

    public WidthLimitedLinearLayout(Context context) {
        super(context);
    }

    public WidthLimitedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    @SuppressLint("NewApi")
    public WidthLimitedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WidthLimitedLayout);
        {
            int index = R.styleable.WidthLimitedLayout_WidthLimitedView;
            if (ta.hasValue(index)) {
                m_iViewID = ta.getResourceId(index, -1);
            }
        }
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When no child has the id, the field is null and onMeasure skips the width work.
        m_tvWidthLimitedView = (TextView) findViewById(m_iViewID);
    }

    private void loadGoneView() {
        View v;
        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            if (v.getId() == m_iViewID) {
                continue;
            }

            if (v.getVisibility() == View.GONE) {
                m_lstGoneViews.add(v);
                // INVISIBLE children still take part in layout, so they get widths that
                // calcMaxWidth can sum.
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void recoveryGoneView() {
        for (View v : m_lstGoneViews) {
            v.setVisibility(View.GONE);
        }
        m_lstGoneViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (m_tvWidthLimitedView != null) {
            refreshWidthLimitedView();
        }
    }

    private void refreshWidthLimitedView() {
        // getWidth comes from the last layout, so it is 0 during the first measure and that pass
        // goes to loadGoneView.
        int width = this.getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            _log.log("refreshWidthLimitedView %d, %d", width, m_iOldWidth);
            if (width != m_iOldWidth) {
                m_iOldWidth = width;
                calcMaxWidth();
                recoveryGoneView();
            }
        } else {
            loadGoneView();
        }
    }

    private void calcMaxWidth() {
        View view = null;
        int preWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            if (view.getId() == m_iViewID) {
                continue;
            } else {
                preWidth += view.getWidth();
            }
        }
        // Example: an inner width of 300 with siblings 80 and 40 wide gives the TextView a max
        // width of 180.
        m_tvWidthLimitedView.setMaxWidth(m_iOldWidth - preWidth);
        m_tvWidthLimitedView.setText(m_tvWidthLimitedView.getText());
    }
}
