/*
 * Makes a RecyclerView that grows with its content but stops at the height given by its maxHeight
 * attribute, and scrolls beyond that.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import logging.Logger;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    private Logger log = Logger.create(getClass());

    public MaxHeightRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent or wrap_content, which come back as
        // negative values. Those values, like an absent attribute that leaves 0, disable the cap.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);

        ta.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (mMaxHeight > 0) {
                // The cap replaces the parent's height spec. A maxHeight of 300 pixels lets the
                // list be at most 300 tall, even if the parent offered more or required an exact
                // size.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            }
        }catch (Exception e){
            log.error(e, "MaxHeightRecyclerView onMeasure");
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
