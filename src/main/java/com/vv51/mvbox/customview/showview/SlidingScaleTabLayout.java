/*
 * Tab layout that changes title font size as the pager scrolls, passing each scroll update to a
 * TabScaleTransformer built with the selected and unselected text sizes.
 */
package com.vv51.mvbox.customview.showview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

public class SlidingScaleTabLayout extends SlidingTabLayout {


    /**
     * 字体缩放动画
     */
    private TabScaleTransformer mTabScaleTransformer;

    /**
     * 字体大小.比较字体变化要用到
     */
    private float mTextSelectSize;
    private float mTextUnSelectSize;

    public SlidingScaleTabLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so the transformer is created
        // whichever constructor is used.
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two sizes are passed as float values as they stand once the super constructor
        // returns, so later changes to these fields do not reach the transformer.
        mTabScaleTransformer = new TabScaleTransformer(this, mTextSelectSize, mTextUnSelectSize);
    }

    @Override
    public void initStyledAttributes(TypedArray a) {
        super.initStyledAttributes(a);
        // Without the attributes, unselected titles default to 17dp and selected to 20dp,
        // converted to pixels with the application context.
        mTextUnSelectSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textUnSelectSize, DensityUtil2.dp2pxF(VVApplication.getApplicationLike(), 17.0F));
        mTextSelectSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textSelectSize, DensityUtil2.dp2pxF(VVApplication.getApplicationLike(), 20.0F));
    }
    @Override
    public void onChangePageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onChangePageScrolled(position, positionOffset, positionOffsetPixels);
        // The base class handles the scroll first, then the transformer gets the same arguments so
        // its font scaling follows the scroll.
        mTabScaleTransformer.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }


}
