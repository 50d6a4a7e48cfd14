/*
 * Draws a live broadcast banner as a single custom view: a head image, a row of repeated tile
 * images beneath the message text, a tail image, and an optional anonymous icon, all scaled by
 * screen width over 720. setResources decodes the bitmaps and setText changes the message; both
 * call updateLayoutSize to recompute the banner's width and height, which onMeasure reports
 * regardless of the parent's constraints, and then invalidate. The view owns its bitmaps,
 * recycling and nulling them on clearText, on detach, or before loading new ones.
 */
package com.vv51.mvbox.vvlive.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.UiThread;

import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

import java.io.File;

/**
 * 自定义直播广播
 */
@UiThread
public class ShowBroadcastView extends View {
    private Logger logger = Logger.forClass(getClass());
    /**
     * 头部图片
     */
    private Bitmap headBitmap;

    /**
     * 颜色填充
     */
    private Bitmap tileBitmap;
    /**
     * 尾部图片
     */
    private Bitmap tailBitmap;

    /**
     * 匿名图片
     */
    private Bitmap anonymousBitmap;

    /**
     * 文本画笔
     */
    private Paint textPaint;
    /**
     * Captured once after the text size is set; it gives both the icon height and the text
     * baseline offset.
     */
    private Paint.FontMetricsInt fontMetrics;
    /**
     * 消息内容
     */
    private String text = "";

    /**
     * 头部图片移动矩阵
     */
    private Matrix headMatrix;

    /**
     * 尾部颜色填充一个图片移动矩阵
     */
    private Matrix tileMatrix;

    /**
     * 尾部图片一个移动矩阵
     */
    private Matrix tailMatrix;

    /**
     * 匿名图片移动矩阵
     */
    private Matrix anonymousMatrix;

    /**
     * 屏幕宽度相对720的缩放比例
     */
    private float scale = 1f;

    /**
     * 缩放后的位图高度
     */
    private int bitmapHeight;

    /**
     * 缩放后的字体大小
     */
    private int fontSize;

    /**
     * 缩放后的被填充位图个数
     */
    private int tileCount;

    /**
     * 需要的宽度
     */
    private int broadcastWidth;

    public ShowBroadcastView(Context context) {
        super(context);
        initSize(context);
    }

    public ShowBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize(context);
    }

    public ShowBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize(context);
    }

    /**
     * 初始化大小
     */
    private void initSize(Context context) {
        int screenWidth = DensityUtil.getScreenWidth(context);
        // Example: a 1080 px wide screen gives 1.5, so the 26 px base font becomes 39 px.
        scale = screenWidth / 720f;
        fontSize = (int) (26 * scale);

        textPaint = new Paint();
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(fontSize);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetricsInt();

        headMatrix = new Matrix();
        tileMatrix = new Matrix();
        tailMatrix = new Matrix();
        anonymousMatrix = new Matrix();
    }

    /**
     * 更新图片和文字所需要的布局大小<br>
     */
    private void updateLayoutSize() {
        // Without the head image nothing is sized, and broadcastWidth and bitmapHeight keep their
        // previous values.
        if (headBitmap == null) {
            return;
        }
        bitmapHeight = (int) (headBitmap.getHeight() * scale);
        int headWidth = (int) (headBitmap.getWidth() * scale);

        int needWidth = 0;
        tileCount = 0;
        if (text != null) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            // Null text leaves needWidth at 0.
            needWidth = bounds.right - bounds.left;
        }

        int tileTotalWidth = 0;
        if (tileBitmap != null) {
            float tileWidth = tileBitmap.getWidth() * scale;
            // An int divided by a float gives a float, so a partial tile rounds up. Example: at
            // scale 1.5 with 100 px of text and a 10 px tile, tiles are 15 px wide and 100 / 15 =
            // 6.67 rounds to 7.
            tileCount = (int) Math.ceil(needWidth / (tileWidth));
            if (null != anonymousBitmap) {
                // One extra tile makes room for the anonymous icon drawn at the start of the tile
                // row, so the example above becomes 8.
                tileCount += 1;
            }
            // The tile width is truncated before multiplying, matching the per-tile step in
            // onDraw: 8 × 15 = 120.
            tileTotalWidth = tileCount * (int) tileWidth;
        }

        int tailWidth = 0;
        if (tailBitmap != null) {
            tailWidth = (int) (tailBitmap.getWidth() * scale);
        }
        // Continuing the example with a 40 px head and a 20 px tail: 60 + 120 + 30 = 210.
        broadcastWidth = headWidth + tileTotalWidth + tailWidth;
    }

    /**
     * 回收资源
     */
    private void recycleResources() {
        logger.debug("recycelResources");
        // The isRecycled check avoids recycling twice, and nulling afterwards makes isReady false
        // and makes onDraw return early.
        if (null != headBitmap && !headBitmap.isRecycled()) {
            headBitmap.recycle();
        }
        headBitmap = null;

        if (null != tileBitmap && !tileBitmap.isRecycled()) {
            tileBitmap.recycle();
        }
        tileBitmap = null;

        if (null != tailBitmap && !tailBitmap.isRecycled()) {
            tailBitmap.recycle();
        }
        tailBitmap = null;

        if (null != anonymousBitmap && !anonymousBitmap.isRecycled()) {
            anonymousBitmap.recycle();
        }
        anonymousBitmap = null;
    }

    private int getAnonymousWidth() {
        // The icon width is scaled to keep its aspect ratio at the text line height.
        return (null != anonymousBitmap ? (int) (anonymousBitmap.getWidth() * ((float) getmAnonymousHight() / anonymousBitmap.getHeight())) : 0);
    }

    private int getmAnonymousHight() {
        return (fontMetrics.bottom - fontMetrics.top);
    }

    /**
     * 清除文字显示，回收资源
     */
    public void clearText() {
        text = "";
        recycleResources();
        invalidate();
    }

    /**
     * 返回资源是否准备好
     *
     * @return true表示资源已准备好，否则false
     */
    public boolean isReady() {
        return headBitmap != null && tileBitmap != null && tailBitmap != null;
    }

    /**
     * 获得广播所需要的宽度
     *
     * @return 宽度像素
     */
    public int getBroadcastWidth() {
        return broadcastWidth;
    }

    @Override
    protected void onDetachedFromWindow() {
        logger.debug("onDetachedFromWindow");
        recycleResources();
        super.onDetachedFromWindow();
    }


    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Only the head is checked here; tile and tail are used below, so they must be loaded
        // together with it, as setResources does.
        if (headBitmap == null) {
            return;
        }

        int headWidth = (int) (headBitmap.getWidth() * scale);
        float curX = headWidth;
        // Dividing bitmapHeight by the raw height makes the head fill exactly the measured height,
        // even though bitmapHeight was truncated.
        float headBitmapScale = (float) bitmapHeight / headBitmap.getHeight();
        headMatrix.reset();
        headMatrix.postScale(headBitmapScale, headBitmapScale);
        canvas.drawBitmap(headBitmap, headMatrix, textPaint);

        int tileWidth = (int) (tileBitmap.getWidth() * scale);
        float tileScale = (float) bitmapHeight / tileBitmap.getHeight();
        // 绘制颜色填充
        for (int i = 0; i < tileCount; i++) {
            tileMatrix.reset();
            tileMatrix.postScale(tileScale, tileScale);
            // postTranslate after postScale moves by screen pixels, so each tile starts where the
            // previous one ended.
            tileMatrix.postTranslate(curX, 0);
            curX += tileWidth;
            canvas.drawBitmap(tileBitmap, tileMatrix, textPaint);
        }

        // 绘制匿名标识
        if (null != anonymousBitmap) {
            float anonymousScale = (float) getmAnonymousHight() / anonymousBitmap.getHeight();
            // Centers the line-height icon vertically within the banner.
            int anonymousStartY = (bitmapHeight - getmAnonymousHight()) / 2;
            anonymousMatrix.reset();
            anonymousMatrix.postScale(anonymousScale, anonymousScale);
            anonymousMatrix.postTranslate(headWidth, anonymousStartY);
            canvas.drawBitmap(anonymousBitmap, anonymousMatrix, textPaint);
        }

        float tailScale = (float) bitmapHeight / tailBitmap.getHeight();
        tailMatrix.reset();
        tailMatrix.postScale(tailScale, tailScale);
        // curX now sits past the last tile, so the tail closes the row.
        tailMatrix.postTranslate(curX, 0);
        canvas.drawBitmap(tailBitmap, tailMatrix, textPaint);


        // 文字垂直居中
        int startY = (bitmapHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // Text starts after the head and the icon, with a 3 px gap scaled by screen width.
        int startX = headWidth + getAnonymousWidth() + (int) (3 * scale);
        canvas.drawText(text, startX, startY, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured; both values are 0 until resources have been sized.
        setMeasuredDimension(broadcastWidth, bitmapHeight);
    }

    /**
     * 请提供图片资源文件路径
     *
     * @param headImageAbsolutePath 头部图片路径
     * @param tileImageAbsolutePath 颜色填充的图片路径
     * @param tailImageAbsolutePath 尾部图片路径
     * @param anonymousImgRes       匿名图片资源
     */
    public void setResources(String headImageAbsolutePath, String tileImageAbsolutePath, String tailImageAbsolutePath, int anonymousImgRes) {
        File headImageFile = new File(headImageAbsolutePath);
        File tailImageFile = new File(tailImageAbsolutePath);
        File tileImageFile = new File(tileImageAbsolutePath);
        // If any file is missing, the current bitmaps and size stay unchanged.
        if (!headImageFile.exists() || !tailImageFile.exists() || !tileImageFile.exists()) {
            logger.warn("not find a image file");
            return;
        }

        recycleResources();

        headBitmap = BitmapUtil.decodeFile(headImageAbsolutePath);
        tileBitmap = BitmapUtil.decodeFile(tileImageAbsolutePath);
        tailBitmap = BitmapUtil.decodeFile(tailImageAbsolutePath);

        // A resource id of 0 means no anonymous icon, and recycleResources above has already
        // cleared any previous icon.
        if (anonymousImgRes != 0) {
            anonymousBitmap = BitmapUtil.decodeResource(getResources(), anonymousImgRes);
        }

        updateLayoutSize();
        invalidate();
    }

    /**
     * 设置文本内容,设置完毕会显示出来
     *
     * @param text 文本内容
     */
    public void setText(String text) {
        this.text = text;
        updateLayoutSize();
        invalidate();
    }
}
