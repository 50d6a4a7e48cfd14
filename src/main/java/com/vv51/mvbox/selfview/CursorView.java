/*
 * Draws a tab indicator bar that slides under equal-width columns spanning the full physical
 * screen width. The constructor inflates item_cursor into this layout and reads an optional styled
 * slide-bar drawable; the context must be a BaseFragmentActivity. One of the setInit methods must
 * run first: it finds the child views, measures the indicator width, computes the column spacing
 * and places the bar under column 0 with an image matrix. setCurrentPosition then moves the bar by
 * whole column steps, animating when visible and scrolling when hidden, and mirrors the direction
 * when settings report right-to-left.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.DrawableUtils;

import settings.SettingsManager;
import logging.Logger;

public class CursorView extends RelativeLayout {

    private BaseFragmentActivity mContext;
    private RelativeLayout m_rl_cursor;
    private ImageView iv_cursor;
    private Drawable m_slideBar = null;

    private int offset;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 横线图片宽度
    private int one; // 两个相邻页面的偏移量
    private Logger log = Logger.forClass(getClass());
    /**
     * Filled with the real display metrics by the setInit methods; setCuresorPosition also reads
     * its width for right-to-left mirroring.
     */
    DisplayMetrics dm = new DisplayMetrics();
    /**
     * Reused for every placement; setCuresorPosition resets it first, so translations never
     * accumulate.
     */
    Matrix matrix = new Matrix();

    public CursorView(Context context) {
        this(context, null);
    }

    public CursorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化滑动条
     */
    public void setInitColoum(int nColoumNum) {
        m_rl_cursor = findViewById(R.id.rl_iv_cursor);
        iv_cursor = findViewById(R.id.iv_cursor);
        //设置滑动条
        DrawableUtils.applyDrawable(getContext(), iv_cursor, R.drawable.slide_bar);
        if (m_slideBar == null) {
            // With no styled drawable, the resource is decoded here only to read its pixel width.
            bmpW = BitmapUtil.decodeResource(getResources(), R.drawable.slide_bar).getWidth();
            log.debug("src bmpW = %d ", bmpW);
        } else {
            iv_cursor.setImageDrawable(m_slideBar);
            bmpW = m_slideBar.getIntrinsicWidth();
            log.debug("new bmpW = %d ", bmpW);
        }
        mContext.getWindowManager().getDefaultDisplay().getRealMetrics(dm);// 使用getRealMetrics
        // Example: 1080 px across 3 columns with a 60 px bar gives offset (360-60)/2 = 150 and one
        // = 360, so each column step is 360 px.
        offset = (dm.widthPixels / nColoumNum - bmpW) / 2;// 计算偏移量
        one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        setCuresorPosition(offset);
    }

    /**
     * A styled SlideBarDrawable, if present, replaces the given shape and supplies the width.
     */
    public void setInitColumn(int nColumnNum, Drawable shape) {

        initView();
        iv_cursor.setImageDrawable(shape);
        bmpW = getDrawableWidth(shape);

        calculateOffsetPosition(nColumnNum);
        setCuresorPosition(offset);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = (BaseFragmentActivity) context;
        LayoutInflater.from(mContext).inflate(R.layout.item_cursor, this);
        TypedArray tt = context.obtainStyledAttributes(attrs, R.styleable.CursorView);
        if (tt.hasValue(R.styleable.CursorView_SlideBarDrawable)) {
            m_slideBar = tt.getDrawable(R.styleable.CursorView_SlideBarDrawable);
        }
        tt.recycle();
    }

    private void initView() {
        m_rl_cursor = findViewById(R.id.rl_iv_cursor);
        iv_cursor = findViewById(R.id.iv_cursor);
    }

    private void calculateOffsetPosition(int nColumnNum) {
        mContext.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The column width is rounded up. Example: 1080 px across 7 columns gives 155; a 40 px bar
        // gives offset 57 and one = 154.
        int unitOffset = (int) Math.ceil(dm.widthPixels * 1.0 / nColumnNum);
        offset = (unitOffset - bmpW) / 2;
        one = offset * 2 + bmpW;
    }

    /**
     * Besides returning the width, this swaps the image to the styled drawable when one exists.
     */
    private int getDrawableWidth(Drawable shape) {
        int cursorWidth;
        if (m_slideBar == null) {
            cursorWidth = shape.getIntrinsicWidth();
            log.debug("src bmpW = %d ", bmpW);
        } else {
            iv_cursor.setImageDrawable(m_slideBar);
            cursorWidth = m_slideBar.getIntrinsicWidth();
            log.debug("new bmpW = %d ", bmpW);
        }
        return cursorWidth;
    }

    public void setCuresorPosition(int offSet) {
        if (SettingsManager.getInstance().isRtl()) {
            // Measures the offset from the right edge instead. Example: width 1080, bar 60 and
            // offset 150 give 870.
            offSet = dm.widthPixels - bmpW - offSet;
        }
        matrix.reset();
        matrix.postTranslate(offSet, 0);
        iv_cursor.setImageMatrix(matrix);
    }

    public void setCurrentPosition(int newPosition) {
        if (this.getVisibility() == VISIBLE) {
            // 可见时使用动画
            iv_cursor.scrollTo(0, 0);
            setCurrentPositionWithAnimation(newPosition);
        } else {
            int nScrollValue = 0;
            if (SettingsManager.getInstance().isRtl()) {
                // Scrolling by a positive amount shifts content left, so the sign is flipped
                // relative to the direction of movement. Example: left-to-right with one = 360,
                // moving from column 0 to 2 scrolls by -720, shifting the bar 720 px right.
                nScrollValue = one * newPosition - one * currIndex;
            } else {
                nScrollValue = one * currIndex - one * newPosition;
            }
            iv_cursor.scrollBy(nScrollValue, 0);
        }
        // Both paths compute from the old index, so it must be updated only after them.
        currIndex = newPosition;
    }

    public void setCurrentPositionWithAnimation(int newPosition) {
        // The deltas are measured from the matrix-placed column 0 position, not from the previous
        // animation's end.
        int fromXDelta = currIndex * one;
        int toXDelta = newPosition * one;

        if (SettingsManager.getInstance().isRtl()) {
            fromXDelta = -fromXDelta;
            toXDelta = -toXDelta;
        }
        Animation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        // Keeps the bar at the end position, because an animation does not move the view itself.
        animation.setFillAfter(true);
        animation.setDuration(300);
        iv_cursor.startAnimation(animation);
    }

    public void setCursorBackgroundColor(int nColor) {
        m_rl_cursor.setBackgroundColor(nColor);
        iv_cursor.setBackgroundColor(nColor);
    }
}
