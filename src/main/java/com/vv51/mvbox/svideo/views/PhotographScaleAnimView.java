/*
 * A Fresco drawee that, when animAble is true, plays a three-step animation each time an image is
 * set. It scales up over 100 ms, then drives tempcount from 0 to 360 over duration, then scales
 * back over 300 ms. While tempcount runs, onDraw draws a translucent cover that shrinks clockwise
 * from the top middle, like a clock wipe revealing the image. startAnimation builds the
 * AnimatorSet lazily and reuses it until the view is detached.
 */
package com.vv51.mvbox.svideo.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.io.File;

/**
 * 拍照View的缩放动画
 * 拍照按钮扇形扩散动画
 */
public class PhotographScaleAnimView extends BaseSimpleDrawee {

    private boolean animAble;
    /**
     * Created on the first start; after a cancel on detach it is set to null and rebuilt on the
     * next start.
     */
    private AnimatorSet animatorSet;

    private int viewWidth;
    /**
     * The size is cached on the first draw while animating and is not refreshed afterwards.
     */
    private int viewHeight;

    private int duration = 2000;
    private float fromScale = 1.0F;
    private float toScale = 1.5F;

    /**
     * tempcount is the sweep angle from 0 to 360; ObjectAnimator updates it through setTempcount,
     * found by the property name "tempcount".
     */
    public int tempcount = 0;
    private Path clipPath;
    private int coverColor;
    private Paint coverPaint;
    private RectF rectF = new RectF();

    public PhotographScaleAnimView(Context context) {
        this(context, null);
    }

    public PhotographScaleAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotographScaleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 显示动画
     */
    private void startAnimation(){
        if (!animAble){
            // With animation disabled, nothing starts and onDraw draws no cover.
            return;
        }
        if (null == animatorSet){
            createAnimator();
        }
        animatorSet.start();
    }

    /**
     * 创建动画
     */
    private void createAnimator(){
        animatorSet = new AnimatorSet();

        ObjectAnimator scale1 = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", fromScale, toScale),
                PropertyValuesHolder.ofFloat("scaleY", fromScale, toScale));// 放大
        scale1.setDuration(100);
        ObjectAnimator scale2 = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", toScale, fromScale),
                PropertyValuesHolder.ofFloat("scaleY", toScale, fromScale));// 缩小回原尺寸
        scale2.setDuration(300);
        ObjectAnimator tempAnim = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofInt("tempcount", 0, 360));
        tempAnim.setDuration(duration);

        // The run order is scale1, then tempAnim, then scale2, so the sweep happens while the view
        // is at toScale.
        animatorSet.play(tempAnim).before(scale2).after(scale1);
        tempAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Changing tempcount does not redraw by itself, so every frame asks for a redraw.
                postInvalidate();
            }
        });
        tempAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // tempcount is reset to 0 at start, end and cancel; onDraw draws no cover when it
                // is 0 or less.
                tempcount = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tempcount = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tempcount = 0;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    private void init(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhotographScaleAnimView);
        // Duration, colour, scales and the enable flag come from XML attributes, falling back to
        // defaults; the toScale default of 2.0 here replaces the field's initial 1.5.
        duration = ta.getInt(R.styleable.PhotographScaleAnimView_duration, 2000);
        coverColor = ta.getColor(R.styleable.PhotographScaleAnimView_cover_color, Color.parseColor("#55ffffff"));
        animAble = ta.getBoolean(R.styleable.PhotographScaleAnimView_animAble, false);

        fromScale = ta.getFloat(R.styleable.PhotographScaleAnimView_fromScale, 1.0F);
        toScale = ta.getFloat(R.styleable.PhotographScaleAnimView_toScale, 2.0F);
        ta.recycle();

        coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coverPaint.setColor(coverColor);
        coverPaint.setStyle(Paint.Style.FILL);
        clipPath = new Path();

        tempcount = 0;
    }

    public void setAnimAble(boolean animAble) {
        this.animAble = animAble;
    }

    public void setImageForFile(File file, boolean animAble){
        setAnimAble(animAble);
        // The animation is started before the file image is set.
        startAnimation();
        setImageForFile(file);
    }

    public void setImageDrawable(@Nullable Drawable drawable, boolean animAble){
        setAnimAble(animAble);
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each drawable set, null included, restarts the animation when it is enabled.
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running set is cancelled and dropped; a set that has finished is kept for reuse.
        if (null != animatorSet && animatorSet.isRunning()){
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animAble){
            return;
        }
        if (viewWidth == 0){
            viewWidth = getWidth();
            viewHeight = getHeight();
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Later drawing is limited to the area inside the padding.
        canvas.clipRect(paddingLeft, paddingTop, viewWidth - paddingRight, viewHeight - paddingBottom);//设置显示区域

        float x1 = viewWidth / 2f;//中心点横坐标
        float tempCircleProgress;
        if (tempcount <= 0) {
            return;
        }
        clipPath.reset();
        clipPath.moveTo(viewWidth / 2, viewHeight / 2);
        // Sweep pixels per degree, measured around the perimeter. Example: a 100x100 view gives
        // 400/360, so tempcount 90 makes circleProgress 100, which lands on the right edge at y
        // 50.
        float p = (viewWidth * 2 + viewHeight * 2) / 360f;
        float circleProgress = tempcount * p;
        tempCircleProgress = circleProgress;
        // The moving point starts at the top middle and walks clockwise: the right half of the top
        // edge, the right edge, the bottom edge, the left edge, then the left half of the top
        // edge. Each branch traces the border from that point round to the top-left corner.
        if (circleProgress <= x1) {//小弧形
            //顺时针
            clipPath.lineTo(circleProgress + x1, 0);
            clipPath.lineTo(viewWidth, 0);
            clipPath.lineTo(viewWidth, viewHeight);
            clipPath.lineTo(0, viewHeight);
            clipPath.lineTo(0, 0);
        } else if (tempCircleProgress <= viewWidth / 2f + viewHeight) {//封闭大弧形
            //顺时针
            clipPath.lineTo(viewWidth, circleProgress - viewWidth / 2f);
            clipPath.lineTo(viewWidth, viewHeight);
            clipPath.lineTo(0, viewHeight);
            clipPath.lineTo(0, 0);
        } else if (tempCircleProgress <= viewWidth / 2f + viewHeight + viewWidth) {//封闭大弧形
            //顺时针
            clipPath.lineTo(viewWidth - (circleProgress - viewHeight - viewWidth / 2f), viewHeight);
            clipPath.lineTo(0, viewHeight);
            clipPath.lineTo(0, 0);
        } else if (tempCircleProgress <= viewWidth / 2f + viewHeight * 2 + viewWidth) {//封闭大弧形
            //顺时针
            clipPath.lineTo(0, viewHeight - (circleProgress - viewHeight - viewWidth / 2f - viewWidth));
            clipPath.lineTo(0, 0);
        } else {//小弧形
            //顺时针
            clipPath.lineTo(circleProgress - viewHeight * 2 - viewWidth - viewWidth / 2f, 0);
        }
        // Closing through the top middle back to the centre leaves the covered region running from
        // the moving point clockwise to 12 o'clock; at 360 the point has returned to the top
        // middle and the cover is empty.
        clipPath.lineTo(viewWidth / 2f, 0);
        clipPath.close();
        canvas.drawPath(clipPath, coverPaint);

    }

    public int getTempcount() {
        return tempcount;
    }

    public void setTempcount(int tempcount) {
        this.tempcount = tempcount;
    }
}
