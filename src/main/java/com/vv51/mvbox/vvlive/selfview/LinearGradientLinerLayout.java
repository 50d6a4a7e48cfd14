/*
 * Fades the edges of each child to transparent by masking it after it is drawn. For every child,
 * drawChild opens an offscreen layer the size of the view and lets LinearLayout draw the child
 * into it. It then paints a gradient strip with DST_OUT along each selected edge and merges the
 * layer back. sideMask picks the edges from four bit flags, where 0 means all four; it starts as
 * top only. The shader and the cached width and height used for the strips are set in
 * onSizeChanged.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vv51.mvbox.util.DensityUtil;

public class LinearGradientLinerLayout extends LinearLayout {
    /**
     * Bit flags tested against sideMask; flags can be combined, e.g. topFlag | bottomFlag = 3
     * fades both top and bottom.
     */
    private int topFlag = 1;
    private int bottomFlag = 1 << 1;
    private int leftFlag = 1 << 2;
    private int rightFlag = 1 << 3;
    /**
     * The gradient runs from opaque at the edge to fully transparent at fadeSize. Under DST_OUT
     * the opaque end erases the child completely at the edge and the transparent end leaves it
     * untouched, so the child fades in over fadeSize pixels.
     */
    private int[] gradientColors = new int[] { 0xFFFFFFFF, 0x00000000 };
    private float[] gradientPositions = new float[] { 0f, 1f };
    private Paint paint;
    private int sideMask;
    private float fadeSize;
    private int viewWidth;
    private int viewHeight;

    public LinearGradientLinerLayout(Context context) {
        this(context, null);
    }

    public LinearGradientLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    /**
     * 初始化
     * @param context 上下文
     * @param attrs 属性
     */
    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where the source is transparent, so the strip cuts
        // alpha out of what the child drew in the layer instead of adding color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        sideMask = topFlag;
        // Strip depth: 10dp converted to pixels for this screen.
        fadeSize = DensityUtil.dpToPx(context, 10f);
    }

    private void updateShader() {
        // Vertical gradient from y=0 to y=fadeSize; CLAMP keeps it transparent beyond fadeSize.
        // Every edge reuses this one shader because drawChild rotates the canvas so that each edge
        // becomes the top.
        Shader shader = new LinearGradient(0f, 0f, 0f, fadeSize, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The offscreen layer makes DST_OUT erase only this child's pixels, not the background or
        // earlier children already on the canvas.
        int save = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean more = super.drawChild(canvas, child, drawingTime);

        int saveIndex;
        // top
        if (sideMask == 0 || (sideMask & topFlag) != 0) {
            canvas.drawRect(0f, 0f, viewWidth, fadeSize, paint);
        }
        // bottom
        if (sideMask == 0 || (sideMask & bottomFlag) != 0) {
            saveIndex = canvas.save();
            // A 180° turn about the center maps the bottom edge onto the top, so the same top
            // strip lands on the bottom.
            canvas.rotate(180f, viewWidth / 2f, viewHeight / 2f);
            canvas.drawRect(0 , 0, viewWidth, fadeSize, paint);
            canvas.restoreToCount(saveIndex);
        }

        // left
        float diff = (viewHeight - viewWidth) / 2F;
        if (sideMask == 0 || (sideMask & leftFlag) != 0) {
            saveIndex = canvas.save();
            canvas.rotate(270f, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0f, diff);
            canvas.drawRect(-diff, 0f, viewWidth + diff, fadeSize, paint);
            canvas.restoreToCount(saveIndex);
        }
        // right
        if (sideMask == 0 || (sideMask & rightFlag) != 0) {
            saveIndex = canvas.save();
            canvas.rotate(90f, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0f, diff);
            canvas.drawRect(-diff, 0f, viewWidth + diff, fadeSize, paint);
            canvas.restoreToCount(saveIndex);
        }

        // Merging the layer back puts the masked child onto the canvas.
        canvas.restoreToCount(save);
        return more;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
        // Cached for the strip geometry in drawChild.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
