/*
 * Draws a blurred drop shadow and a solid, optionally rounded background box behind the children
 * of a ConstraintLayout. The constructor reads the styled attributes, makes negative radii
 * positive and caps the blur and offsets. applyPadding then turns blur and offset into padding on
 * the side the shadow falls toward. On each draw, drawShadow reads those same padding fields to
 * place the shadow rectangle and the background rectangle. The padding fields are shared state
 * between the two methods, so they must be set before the first draw.
 */
package com.vv51.mvbox.newlogin.attention.viewholder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import shadowconfig.PlayControlCallback;

public class ShadowConstraintLayout extends ConstraintLayout {
    //控件整体宽度
    private float measuredWidth;
    //控件整体高度
    private float measuredHeight;
    //x,y轴的最大offset
    private float maxOffset = DensityUtil2.dp2px(getContext(), 20);
    //模糊半径最大值
    private float maxBlurRadius = DensityUtil2.dp2px(getContext(), 20);

    //模糊半径默认值
    private float defaultBlurRadius = DensityUtil2.dp2px(getContext(), 5);
    //阴影颜色
    private int shadowColor = ResourceUtil.getColor(R.color.color_333333);
    //阴影边形圆角，0表示矩阵
    private float cornerRadius = 0;
    //阴影模糊半径
    private float blurRadius = defaultBlurRadius;
    //阴影偏移的x坐标点
    private float offsetX = DensityUtil2.dp2px(getContext(), 10);
    private float offsetY = DensityUtil2.dp2px(getContext(), 10);
    //背景颜色，默认白色
    private int backgroundColor = Color.WHITE;
    private boolean hasEffect = false;
    /**
     * When false and offsetX is 0, applyPadding reserves no left or right padding, so the blur
     * gets no room on those sides.
     */
    private boolean xOpenRadius = true;
    //背景View的四周间距
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    /**
     * One instance per layout, created with the field initializers and returned by
     * getShadowConfig.
     */
    private PlayControlCallback shadowConfig = new ShadowConfigImpl(this);

    private Paint shadowPaint = new Paint();
    private Paint backgroundPaint = new Paint();

    class ShadowConfigImpl implements PlayControlCallback {
        private ShadowConstraintLayout owner;

        private ShadowConfigImpl(ShadowConstraintLayout owner) {
            this.owner = owner;
        }
    }

    public PlayControlCallback getShadowConfig() {
        return shadowConfig;
    }

    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Mask filters such as the BlurMaskFilter set in drawShadow are not applied by
        // hardware-accelerated drawing on older Android versions, so this view draws through a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowConstraintLayout);
        // getColor always returns a value, so the shadowColor field initializer is always
        // replaced, either by the attribute or by this fallback.
        shadowColor = ta.getColor(R.styleable.ShadowConstraintLayout_shadowColors, 0xFF0000FF);
        blurRadius = ta.getDimension(R.styleable.ShadowConstraintLayout_blurRadius, defaultBlurRadius);
        cornerRadius = ta.getDimension(R.styleable.ShadowConstraintLayout_shadowRadiusc, 0);

        hasEffect = ta.getBoolean(R.styleable.ShadowConstraintLayout_hasEffect, false);

        offsetX = ta.getDimension(R.styleable.ShadowConstraintLayout_xOffset, DensityUtil2.dp2px(getContext(), 10));
        offsetY = ta.getDimension(R.styleable.ShadowConstraintLayout_yOffset, DensityUtil2.dp2px(getContext(), 10));

        backgroundColor = ta.getColor(R.styleable.ShadowConstraintLayout_bgColors, Color.WHITE);

        xOpenRadius = ta.getBoolean(R.styleable.ShadowConstraintLayout_xOpenRadius, true);

        // The TypedArray must not be used after it is recycled, so every attribute is read before
        // this call.
        ta.recycle();

        //阴影圆角的范围控制判断
        if (cornerRadius < 0) {
            cornerRadius = -cornerRadius;
        }
        //阴影模糊半径的范围控制判断
        if (blurRadius < 0) {
            blurRadius = -blurRadius;
        }
        // Example: a blur attribute of -30dp is flipped to 30dp and then capped at the 20dp
        // maximum.
        blurRadius = Math.min(maxBlurRadius, blurRadius);

        //X偏移量的范围控制判断
        if (Math.abs(offsetX) > maxOffset) {
            // Keeps the sign and caps the size: an offsetX of -30dp becomes -1 * 20dp = -20dp. A
            // zero offset never reaches the division, because |0| is never above the cap.
            offsetX = offsetX / Math.abs(offsetX) * maxOffset;
        }
        //Y偏移量的范围控制判断
        if (Math.abs(offsetY) > maxOffset) {
            offsetY = offsetY / Math.abs(offsetY) * maxOffset;
        }
        // Setting a background clears the ViewGroup's will-not-draw flag, so onDraw, which paints
        // the visible box, is actually called.
        setBackgroundColor(ResourceUtil.getColor(R.color.color_00ffffff));

        // Must come after the clamping above, because the padding is computed from the final blur
        // and offset values.
        applyPadding();
    }

    /**
     * Example with width 300, blurRadius 10 and offsetX 20. applyPadding set paddingRight to 30
     * and paddingLeft to 0, so the background spans 0 to 270. The shadow rectangle spans 40 to
     * 290, and its blur reaches about 300. The shadow therefore shows 20 past the right edge and
     * stays hidden on the left.
     */
    private void drawShadow(Canvas canvas) {
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        float left = 0, top = 0, right = measuredWidth, bottom = measuredHeight;

        // Left edges use paddingRight and right edges use paddingLeft. This swap moves the shadow
        // toward the side where padding was reserved. With a zero offset and xOpenRadius true,
        // both rectangles get the same edges, and the blur spills evenly into the padding.
        if (offsetX == 0) {
            left = paddingRight;
            right = measuredWidth - blurRadius;
        } else {
            left = paddingRight + blurRadius;
            right = measuredWidth - paddingLeft - blurRadius;
        }

        if (offsetY == 0) {
            top = paddingBottom;
            bottom = measuredHeight - blurRadius;
        } else {
            top = paddingBottom + blurRadius;
            bottom = measuredHeight - paddingTop - blurRadius;
        }

        // The paint keeps its mask filter between draws; with a zero radius no filter is set here.
        if (blurRadius > 0) {
            shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        shadowPaint.setColor(shadowColor);
        shadowPaint.setAntiAlias(true);

        RectF rect = new RectF(left, top, right, bottom);
        RectF backgroudRect = new RectF(paddingLeft, paddingTop, measuredWidth - paddingRight, measuredHeight - paddingBottom);

        //画阴影
        if (cornerRadius == 0)
            canvas.drawRect(rect, shadowPaint);
        else
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);

        //画背景
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        if (cornerRadius == 0)
            canvas.drawRect(backgroudRect, backgroundPaint);
        else
            canvas.drawRoundRect(backgroudRect, cornerRadius, cornerRadius, backgroundPaint);
    }

    /**
     * Example with blurRadius 10: offsetX 20 gives paddingRight 30 and leaves paddingLeft at 0,
     * offsetX -20 gives paddingLeft 30, and offsetX 0 gives 10 on both sides. The int casts drop
     * fractional pixels.
     */
    private void applyPadding() {
        if (offsetX > 0) {
            //右下，右上
            paddingRight = (int) (blurRadius + Math.abs(offsetX));
        } else if (offsetX == 0) {
            paddingLeft = (int) blurRadius;
            paddingRight = (int) blurRadius;
            // Only the X axis has this switch; a zero Y offset always reserves blurRadius above
            // and below.
            if (!xOpenRadius) {
                paddingLeft = 0;
                paddingRight = 0;
            }

        } else {
            //左边，上下
            paddingLeft = (int) (blurRadius + Math.abs(offsetX));
        }

        if (offsetY > 0) {
            //右下，左下
            paddingBottom = (int) (blurRadius + Math.abs(offsetY));
        } else if (offsetY == 0) {
            paddingTop = (int) blurRadius;
            paddingBottom = (int) blurRadius;
        } else {
            //上边，左右
            paddingTop = (int) (blurRadius + Math.abs(offsetY));
        }
        // Applying the same values as View padding lays the children out inside the background
        // rectangle that drawShadow paints.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The box is painted before the superclass draw, and ViewGroup children are drawn later in
        // dispatchDraw, so they appear on top of it.
        drawShadow(canvas);
        super.onDraw(canvas);
    }
}
