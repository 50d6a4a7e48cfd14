/*
 * A ScrollView whose measured height is capped at 47 dp, converted to pixels on each measure pass;
 * its width is measured as the parent asks.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

/**
 * 设置ScrollView的最大高度
 */
public class MaxHeightScrollView extends ScrollView {
    /**
     * Kept only so onMeasure can convert the 47 dp limit to pixels.
     */
    private Context context;
    private Logger logger = Logger.forClass(getClass());

    public MaxHeightScrollView(Context context) {
        super(context);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context){
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced rather than combined, so even an EXACTLY or larger
        // parent limit becomes AT_MOST 47 dp. If the conversion throws, the error is logged and
        // the original spec is used.
        try{
            //max height
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 47.0F), MeasureSpec.AT_MOST);
        }catch (Exception e){
            logger.error(e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
