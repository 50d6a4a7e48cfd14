/*
 * Draws a cursor image inside a row of equal columns and slides it under the selected column. The
 * image comes from the MainSlideBarDrawable attribute or a default image. Each measure pass sizes
 * the cursor from that drawable and the column count, and setCurrentPosition animates it to a
 * column. setInitColoum must run before the first measure, because columnCount starts at 0 and
 * dividing the width by it would throw.
 */
package com.vv51.mvbox.selfview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vv51.mvbox.R;

import logging.Logger;

public class MainCursorView extends FrameLayout {

    private Logger log = Logger.create(CursorView.class);
    private Context mContext;
    private ImageView iv_cursor;
    private int columnCount;
    private Drawable m_slideBar;



    private int offset, one, bmpW;



    public MainCursorView(Context context) {
        this(context, null);
    }

    public MainCursorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MainCursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.main_item_cursor, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainCursorView);

        if(ta.hasValue(R.styleable.MainCursorView_MainSlideBarDrawable)){
            m_slideBar = ta.getDrawable(R.styleable.MainCursorView_MainSlideBarDrawable);
        }

        iv_cursor = (ImageView) findViewById(R.id.iv_cursor);
        if(m_slideBar != null) {
            iv_cursor.setImageDrawable(m_slideBar);
        }else{
            iv_cursor.setImageResource(R.drawable.slide_bar);
            m_slideBar = iv_cursor.getDrawable();
        }

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // The width comes from the drawable set by the MainSlideBarDrawable attribute, or the
        // default slide bar image. An image passed to setInitColoum does not change it.
        bmpW = m_slideBar.getIntrinsicWidth();
        // A drawable with no intrinsic width makes the cursor as wide as one column, so offset
        // becomes 0.
        if(bmpW <= 0){
            bmpW = w/columnCount;
        }
        // 每列宽度减去游标宽度后两侧各留一半
        offset = ((w/columnCount) - bmpW) / 2;
        // one is the step between columns. Integer division can make it a pixel shorter than the
        // column: a 101-pixel image in a 270 column gives offset 84 and one 269.
        one = offset * 2 + bmpW;

        m_slideBar.setBounds(0, 0, bmpW, getHeight());
        iv_cursor.getLayoutParams().height = getMeasuredHeight();
        iv_cursor.getLayoutParams().width = bmpW;
        iv_cursor.requestLayout();
    }

    public void setCurrentPosition(int position){
        int start = 0;
        if(getLayoutDirection() == LAYOUT_DIRECTION_RTL){
            // In right-to-left layouts the columns are counted from the right edge. With a width
            // of 1080 and one of 270, position 0 starts at 810 and position 2 at 270.
            start = getWidth() - position * one - one;
        }else {
            start = position * one;
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(iv_cursor, "x", start);
        oa.setDuration(300);
        oa.start();
    }

    public void setCursorBackgroundColor(int color){
        iv_cursor.setBackgroundColor(color);

    }

    public void setInitColoum(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setInitColoum(int columnCount, int cursorImageRes) {
        iv_cursor.setImageResource(cursorImageRes);
        this.columnCount = columnCount;
    }

}
