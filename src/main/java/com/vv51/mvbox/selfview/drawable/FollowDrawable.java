/*
 * Paints a fixed-size, filled rounded rectangle with a single line of bold text centered on it.
 * The default size, corner radius, colours and text size come from resources. init sets the bounds
 * to the intrinsic 90×32 dp size, so the drawable can draw before a host sizes it. Each setter
 * changes a paint or field and then calls invalidateSelf, so the host redraws. Both setBounds
 * overrides log every bounds change.
 */
package com.vv51.mvbox.selfview.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class FollowDrawable extends Drawable {

    private static final Logger LOGGER = Logger.getLogger(FollowDrawable.class);
    /**
     * This is static, so the dp_8 radius is resolved once, when the class loads, and shared by
     * every instance until setCorner replaces it.
     */
    private static final float DEFAULT_CORNER = ResourceUtil.getDimen(R.dimen.dp_8);

    private String mContent;
    private float mCorner;

    private final Paint mDrawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The width and height are fixed per instance. They are returned as the intrinsic size and
     * used for the first bounds.
     */
    private final int mWidth = ResourceUtil.getDimen(R.dimen.dp_90);
    private final int mHeight = ResourceUtil.getDimen(R.dimen.dp_32);

    public FollowDrawable() {
        init();
    }
    private void init() {
        mCorner = DEFAULT_CORNER;
        mDrawablePaint.setColor(ResourceUtil.getColor(R.color.color_0095F6));
        mTextPaint.setColor(ResourceUtil.getColor(R.color.white));
        mTextPaint.setTextSize(ResourceUtil.getDimen(R.dimen.dp_14));
        mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // This call goes through the logging override below, so each new instance logs its initial
        // bounds.
        setBounds(0, 0, mWidth, mHeight);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // draw drawbale
        canvas.drawRoundRect(0, 0, width, height, mCorner, mCorner, mDrawablePaint);

        // draw text
        final float textWidth = mTextPaint.measureText(mContent);
        // The shape and the text are placed from the canvas origin using only the bounds' width
        // and height. For x, width 270 with text 100 wide gives 135 − 50 = 85.
        int x = (int) (width / 2 - textWidth / 2F);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline to center the glyphs vertically. For example, height 96, ascent −39 and descent
        // 10 give 48 + 14.5 = 62.5, which becomes 62.
        int y = (int) (height / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2F);
        canvas.drawText(mContent, x, y, mTextPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getOpacity() {
        // The result is translucent because the area outside the rounded corners is left
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
        // Alpha changes only the background paint, so the text keeps its own alpha.
        mDrawablePaint.setAlpha(i);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        LOGGER.log("setBounds l %s, t %s, r %s, b %s", left, top, right, bottom);
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        LOGGER.log("setBounds rect l %s, t %s, r %s, b %s", bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Like alpha, the color filter is applied to the background shape only.
        mDrawablePaint.setColorFilter(colorFilter);
    }

    /**
     * draw measures and paints whatever string was set here last.
     */
    public void setContent(String content) {
        this.mContent = content;
        invalidateSelf();
    }

    public void setContentColor(@ColorInt int color) {
        mTextPaint.setColor(color);
        invalidateSelf();
    }

    public void setCorner(float corner) {
        this.mCorner = corner;
        invalidateSelf();
    }

    public void setDrawableColor(@ColorInt int color) {
        mDrawablePaint.setColor(color);
        invalidateSelf();
    }
}
