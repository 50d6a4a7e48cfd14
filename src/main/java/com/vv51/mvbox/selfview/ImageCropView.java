/*
 * Draws a crop frame overlay. The frame is a rectangle inset by a horizontal padding and centered
 * vertically, with a translucent fill over everything outside it, a border around it and an
 * optional ratio label in its top-left corner. onDraw works out the rectangle from the view size
 * on each draw and stores the vertical padding that getVertPadding returns. The label shows only
 * when enabled by XML or setEnableRatioText and given text through setRatioText, which also
 * measures that text for centering.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import logging.Logger;

public class ImageCropView extends View{

    private Logger log = Logger.getLogger(getClass());
    private int mHorPadding;
    private int mVertPadding;
    // Rect的宽高
    private int mRectWidth;
    /**
     * Zero or less means square: onDraw then stores the rectangle width here, and later draws keep
     * that value until setRectHeight changes it.
     */
    private int mRectHeight = -1;
    private Paint mPaint;
    // 筒子线的宽
    private int mBorderWidth = 1;
    // 筒子线的颜色
    private int mBorderColor = Color.parseColor("#abacae");
    // 画布背景
    private int mBgdColor = Color.parseColor("#99111111");

    public ImageCropView(Context context) {
        this(context, null);
    }

    private boolean needBgColor = true;
    private boolean mEnableRatioText = false;
    private String mRatioText = "";
    private Paint mRatioTextPaint;
    private Drawable mRatioTextDrawable;
    private Rect mRationTextRect;
    private int mRatioTextBgWidth;

    private int mRatioTextBgHeight;

    private void drawRatioText(Canvas canvas) {
        if (!mEnableRatioText) {
            return;
        }
        if (StringUtils.isEmpty(mRatioText)) {
            return;
        }
        // The label background is 60 dp by 22 dp at the rectangle's top-left corner.
        mRatioTextDrawable.setBounds(mHorPadding, mVertPadding,
                mHorPadding+mRatioTextBgWidth, mVertPadding + mRatioTextBgHeight);
        mRatioTextDrawable.draw(canvas);
        // Centers the text using bounds measured by setRatioText, then shifts it left by
        // mRationTextPaddingLeft; for a 120 px background, 40 px text and padding 40, startX = 40
        // + 60 - 20 = 80.
        int startX = mHorPadding + mRatioTextBgWidth / 2 - mRationTextRect.width() / 2;
        // Puts the baseline half the text height below the background's middle, which centers text
        // drawn above its baseline.
        int startY = mVertPadding + mRatioTextBgHeight / 2  + mRationTextRect.height() / 2;
        startX -= mRationTextPaddingLeft;
        canvas.drawText(mRatioText, startX, startY, mRatioTextPaint);
    }

    private void initRatioText() {
        mRatioTextPaint = new Paint();
        mRatioTextPaint.setAntiAlias(true);
        mRatioTextPaint.setTextSize(ResourceUtil.getDimension(R.dimen.sp_14));
        mRatioTextPaint.setColor(Color.WHITE);
        mRatioTextDrawable = getResources().getDrawable(R.drawable.shape_image_crop_ratio_tv_bg);
        mRatioTextBgWidth = (int) ResourceUtil.getDimension(R.dimen.dp_60);
        mRatioTextBgHeight = (int) ResourceUtil.getDimension(R.dimen.dp_22);
        mRationTextRect = new Rect();
    }

    public ImageCropView(Context context, AttributeSet attrs){
        super(context, attrs);
        // 1 dp becomes, for example, 3 px at a density of 3.
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBorderWidth, getResources().getDisplayMetrics());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageCropView);
        mBorderColor = typedArray.getColor(R.styleable.ImageCropView_image_crop_view_border_color, Color.parseColor("#abacae"));
        mEnableRatioText = typedArray.getBoolean(R.styleable.ImageCropView_enable_ratio_text, false);
        mBgdColor = typedArray.getColor(R.styleable.ImageCropView_bg_color, Color.parseColor("#99111111"));
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        initRatioText();
    }

    public void setHorizontalPadding(int horPadding) {
        mHorPadding = horPadding;
    };

    public int getHorizontalPadding() {
        return  mHorPadding;
    }

    public int getVertPadding() {
        // Set only in onDraw, so it is 0 before the first draw.
        return mVertPadding;
    }

    public void setFromAddEmoji(boolean isFromAddEmoji){
        needBgColor = !isFromAddEmoji;
    }

    public void setRectHeight(int height){
        mRectHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1080 and padding 40 give a 1000 px wide rectangle; in a square frame on a
        // 1600 px tall view, mVertPadding is 300.
        mRectWidth = getWidth() - mHorPadding * 2;
        if (mRectHeight <= 0) {
            mRectHeight = mRectWidth;
        }
        log.debug("RectHeight = %d ", mRectHeight);
        log.debug("RectWidth = %d ", mRectWidth);
        log.debug("mHorPadding = %d ", mHorPadding);
        mVertPadding = (this.getHeight() - mRectHeight) / 2;
        log.debug("mVertPadding = %d ", mVertPadding);

        // Four filled bands cover left, right, top and bottom outside the rectangle without
        // painting its inside.
        mPaint.setColor(mBgdColor);
        mPaint.setStyle(Paint.Style.FILL);
        //左
        canvas.drawRect(0, 0, mHorPadding, this.getHeight(), mPaint);
        //右
        canvas.drawRect(this.getWidth() - mHorPadding, 0, this.getWidth(), this.getHeight(), mPaint);
        //上
        canvas.drawRect(mHorPadding, 0, this.getWidth() - mHorPadding, mVertPadding, mPaint);
        //下
        canvas.drawRect(mHorPadding, this.getHeight() - mVertPadding, this.getWidth() - mHorPadding,
                this.getHeight(), mPaint);


        //绘制边框
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mHorPadding, mVertPadding, this.getWidth() - mHorPadding,
                this.getHeight() - mVertPadding, mPaint);
        drawRatioText(canvas);
    }

    public void setEnableRatioText(boolean enableRatioText) {
        mEnableRatioText = enableRatioText;
    }

    public void setRatioText(String ratioText) {
        mRatioText = ratioText;
        // Measured once here so drawRatioText can center the text; setting it does not redraw the
        // view.
        mRatioTextPaint.getTextBounds(ratioText, 0, ratioText.length(), mRationTextRect);
    }

    private int mRationTextPaddingLeft = 0;
    public void setRationTextPaddingLeft(int left) {
        mRationTextPaddingLeft = left;
        // Unlike the other setters, this one triggers a redraw.
        invalidate();
    }
}
