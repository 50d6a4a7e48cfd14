/*
 * Material-style pull-down header: a circular progress spinner inside a circle view, plus an
 * optional filled wave drawn under it. While pulling, onPulling turns the drag offset into arrow
 * trim, arrow scale and rotation, plus the circle's vertical translation and alpha. onReleased
 * starts the spinner and onFinish stops it, shrinks the circle and sets mFinished. That flag and
 * mState (set in onStateChanged) decide whether later drag callbacks still update the arrow. A new
 * PullDownToRefresh state clears the flag and restores the circle, so each pull begins from the
 * same look.
 */
package com.vv51.mvbox.customview.smartrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vv51.mvbox.customview.smartrefresh.material.CircleImageView;
import com.vv51.mvbox.customview.smartrefresh.material.MaterialProgressDrawable;
import com.vv51.mvbox.R;

import logging.Logger;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * material样式刷新头
 */
public class MaterialHeader extends ViewGroup implements RefreshHeader {
    // styles
    public static final int SIZE_LARGE = 0;
    public static final int SIZE_DEFAULT = 1;

    /**
     * These two values choose the formula onPulling uses for the circle's translation.
     */
    public static final int IMMEDIATELY_SHOW_STYLE = 1; //实时，立即
    public static final int GRADIENT_SHOW_STYLE = 0; //渐变

    /**
     * 引用 {@link MaterialStyle} 注解，能够在参数类型使用编辑器体系，提供智能代码辅助
     */
    @androidx.annotation.IntDef({IMMEDIATELY_SHOW_STYLE, GRADIENT_SHOW_STYLE})
    public @interface MaterialStyle {}

    /**
     * Defaults to the immediate style, so the circle is pushed fully into view by its own diameter
     * plus half the drag.
     */
    @MaterialStyle
    private int mMaterialStyle = IMMEDIATELY_SHOW_STYLE;

    //<editor-fold desc="属性">
    @VisibleForTesting
    private static final int CIRCLE_DIAMETER = 40;
    @VisibleForTesting
    private static final int CIRCLE_DIAMETER_LARGE = 56;
    /**
     * Upper bound for the arc end passed to setStartEndTrim, both while pulling and in the
     * edit-mode preview.
     */
    private static final float MAX_PROGRESS_ANGLE = .8f;

    private static final int CIRCLE_BG_LIGHT = 0xfffafafa;

    private Logger mLogger = Logger.create(getClass());

    /**
     * Path and paint for the wave. They are used only when mShowBezierWave is true, and the
     * paint's color comes from mhPrimaryColor or setPrimaryColors.
     */
    private Path mBezierPath;
    private Paint mBezierPaint;
    private CircleImageView mCircleView;
    private boolean mShowBezierWave = false;
    private MaterialProgressDrawable mProgress;

    /**
     * Wave geometry from the last drag. mHeadHeight is the offset capped at the header height, and
     * mWaveHeight is the overshoot beyond it.
     */
    private int mHeadHeight;
    private int mWaveHeight;
    //</editor-fold>

    /**
     * 标记刷新已完成
     */
    private boolean mFinished;

    /**
     * 保存当前刷新头部状态
     */
    private RefreshState mState;

    /**
     * Pixel size of the circle. onMeasure sizes the circle view to exactly this, and onLayout and
     * onPulling use it to hide and then reveal the circle.
     */
    private int mCircleDiameter; // 圆圈大小

    //<editor-fold desc="构造方法">
    public MaterialHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Called by every constructor. The one-argument constructor passes null attrs, so each styled
     * attribute below falls back to its default.
     */
    private void initView(Context context, AttributeSet attrs) {
        setMinimumHeight(DensityUtil.dp2px(100));
        // 添加刷新符号
        mProgress = new MaterialProgressDrawable(context, this);
        mProgress.setBackgroundColor(CIRCLE_BG_LIGHT);
        mProgress.setAlpha(255);
        mProgress.setColorSchemeColors(0xffff4e46);

        mCircleView = new CircleImageView(context, CIRCLE_BG_LIGHT);
        mCircleView.setImageDrawable(mProgress);
        mCircleView.setVisibility(View.GONE);
        addView(mCircleView);
        // 设置符号大小
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // With density 2.0, the 40 dp constant gives an 80 px circle.
        mCircleDiameter = (int) (CIRCLE_DIAMETER * metrics.density);

        mBezierPath = new Path();
        mBezierPaint = new Paint();
        mBezierPaint.setAntiAlias(true);
        mBezierPaint.setStyle(Paint.Style.FILL);

        //自定义属性
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader);
        mShowBezierWave = a.getBoolean(R.styleable.MaterialHeader_mhShowBezierWave, mShowBezierWave);
        mBezierPaint.setColor(a.getColor(R.styleable.MaterialHeader_mhPrimaryColor, 0xff11bbff));
        // The shadow is set up only when a radius is declared. Switching to a software layer lets
        // the shadow layer render on the filled path under hardware acceleration.
        if (a.hasValue(R.styleable.MaterialHeader_mhShadowRadius)) {
            int shadowRadius = a.getDimensionPixelOffset(R.styleable.MaterialHeader_mhShadowRadius, 0);
            int shadowColor = a.getColor(R.styleable.MaterialHeader_mhShadowColor, 0xff000000);
            mBezierPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        a.recycle();

    }

    //</editor-fold>

    //<editor-fold desc="RefreshHeader">
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The wave is drawn before the children so the circle stays on top.
        if (mShowBezierWave) {
            mBezierPath.reset();
            mBezierPath.lineTo(0, mHeadHeight);
            // The quadratic control point dips 1.9 times the overshoot below the head line. For
            // example, head 100 and wave 30 put the control at y = 157, and the path closes back
            // along the top edge when filled.
            mBezierPath.quadTo(getMeasuredWidth() / 2, mHeadHeight + mWaveHeight * 1.9f, getMeasuredWidth(), mHeadHeight);
            mBezierPath.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(mBezierPath, mBezierPaint);
        }
        super.dispatchDraw(canvas);
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // MatchLayout makes the header fill the space the refresh layout gives it, which onMeasure
        // takes as its own size.
        return SpinnerStyle.MatchLayout;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        mLogger.logFormat("onPulling mState=%s", mState);
        // During Refreshing, a new drag changes neither the wave nor the circle.
        if (mState == RefreshState.Refreshing) {
            return;
        }
        if (mShowBezierWave) {
            mHeadHeight = Math.min(offset, height);
            mWaveHeight = Math.max(0, offset - height);
            postInvalidate();
        }

        // The arrow follows the drag only while the spinner is idle and no refresh has finished
        // since the last PullDownToRefresh.
        if (!mProgress.isRunning() && !mFinished) {
            //计算进度条的参数
            float originalDragPercent = offset * 1.0f / height;
            //阻尼
            float dragPercent = Math.abs(originalDragPercent);
            dragPercent = Math.min(1, dragPercent);
            // The first 40% of the drag has no effect on the arrow, and the remaining 60% is
            // scaled up to 0..1. With height 100 and offset 70: drag 0.7, adjusted (0.7 - 0.4) *
            // 5/3 = 0.5, and strokeEnd is 0.4.
            float adjustedPercent = (float) Math.max(dragPercent - .4, 0) * 5 / 3;
            final float extraOS = Math.abs(offset) - height;
            float slingshotDist = height;
            // Tension counts only the overshoot past the header height, capped at twice the
            // height. With offset 150 and height 100: 0.5 slingshot, (0.125 - 0.015625) * 2 =
            // 0.21875 tension, extraMove 0.4375, rotation (-0.25 + 0.4 + 0.4375) * 0.5 = 0.29375.
            float tensionSlingshotPercent =
                    Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
            float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow(
                    (tensionSlingshotPercent / 4), 2)) * 2f;
            final float extraMove = tensionPercent * 2;

            //比例缩放
            float strokeStart = adjustedPercent * .8f;
            float strokeEnd = Math.min(MAX_PROGRESS_ANGLE, strokeStart);
            float rotation = (-0.25f + .4f * adjustedPercent + extraMove) * .5f;

            mProgress.showArrow(true);
            mProgress.setStartEndTrim(0f, strokeEnd);
            mProgress.setArrowScale(Math.min(1f, adjustedPercent));
            mProgress.setProgressRotation(rotation);

        }

        final ImageView circleView = mCircleView;
        final float originalDragPercent = offset * 1f / mCircleDiameter;

        float translation;
        if (mMaterialStyle == IMMEDIATELY_SHOW_STYLE) { //平移量始终是：补偿 + （拉伸 / 2.0f）
            // onLayout places the circle one diameter above the top, so adding the diameter brings
            // it to the top edge. With an 80 px circle and offset 100, translation is 130 and the
            // circle's top sits at 50.
            translation = mCircleDiameter + (offset / 2.0f);
        } else { //平移量：不超过 offset 的 (拉伸 / 2.0f) + (补偿 / 2.0f)
            // Here the translation never exceeds the offset. With d = 80: offset 40 gives min(40,
            // 60) = 40, so the circle is still half hidden; offset 100 gives min(100, 90) = 90.
            translation = Math.min(offset, (offset / 2.0f) + (mCircleDiameter / 2.0f));
        }

        mLogger.logFormat("onPulling translationY=%s offset=%s mCircleDiameter=%s", translation, offset, mCircleDiameter);

        circleView.setTranslationY(translation);

        // Alpha reaches 1 once the offset is a quarter of the diameter, which is 20 px for an 80
        // px circle.
        circleView.setAlpha(Math.min(1, originalDragPercent * 4 / 1));
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

        mLogger.logFormat("onReleasing isRunning=%s mFinished=%s", mProgress.isRunning(), mFinished);
        // Before a refresh starts, release motion is treated exactly like pulling. After that,
        // only the wave keeps tracking the offset while the header collapses.
        if (!mProgress.isRunning() && !mFinished) {
            onPulling(percent, offset, height, maxDragHeight);
        } else if (mShowBezierWave) {
            mHeadHeight = Math.min(offset, height);
            mWaveHeight = Math.max(0, offset - height);
            postInvalidate();
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        // Starting the drawable makes isRunning true, which stops onPulling from rewriting the
        // arrow while it spins.
        mProgress.start();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mLogger.logFormat("onFinish success=%s ", success);
        final View circleView = mCircleView;

        mProgress.stop();
        // The circle shrinks to zero instead of hiding. PullDownToRefresh restores scale 1, and
        // mFinished keeps the arrow frozen until then.
        circleView.animate().scaleX(0).scaleY(0);
        mFinished = true;//标记已完成
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        if (!mShowBezierWave) {
            // Without the wave, the header asks the kernel not to apply its default translation of
            // the content.
            kernel.requestDefaultHeaderTranslationContent(false);
        }
        if (isInEditMode()) {
            // In the layout editor, the head and wave heights are seeded with half the height so
            // onLayout and dispatchDraw show a static preview.
            mHeadHeight = mWaveHeight = height / 2;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * 监听状态的改变
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mLogger.logFormat("onStateChanged oldState=%s newState=%s", oldState, newState);
        View circleView = mCircleView;
        mState = newState;
        switch (newState) { //Header状态的改变
            case PullDownToRefresh://开始下拉
                // A fresh pull clears mFinished and undoes onFinish's shrink and any previous
                // translation, so onPulling starts from the hidden position.
                mFinished = false;
                circleView.setVisibility(View.VISIBLE);
                circleView.setTranslationY(0);
                circleView.setScaleX(1f);
                circleView.setScaleY(1f);
                break;
            default:
                break;
        }
    }


    /**
     * 设置主题色
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first color is used, and an empty array leaves the wave color unchanged.
        if (colors.length > 0) {
            mBezierPaint.setColor(colors[0]);
        }
    }

    //</editor-fold>

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Returns early when there are no children.
        if (getChildCount() == 0) {
            return;
        }

        final int width = getMeasuredWidth();
        final int childLeft = width / 2;
        final ImageView mCircleView = this.mCircleView;
        final int circleWidth = mCircleView.getMeasuredWidth();
        final int circleHeight = mCircleView.getMeasuredHeight();
        //编辑器模式下直接显示下拉刷新的效果
        if (isInEditMode() && mHeadHeight > 0) {
            int ctop = mHeadHeight - circleHeight / 2;
            mCircleView.layout(childLeft - circleWidth / 2, ctop, childLeft + circleWidth / 2, ctop + circleHeight);
            mProgress.showArrow(true);
            mProgress.setStartEndTrim(0f, MAX_PROGRESS_ANGLE);
            mProgress.setArrowScale(1);

            mCircleView.setAlpha(1f);
            mCircleView.setVisibility(View.VISIBLE);
        } else {
            // Normally the circle is centered horizontally and placed exactly one diameter above
            // the top, fully hidden until onPulling translates it down.
            mCircleView.layout(childLeft - circleWidth / 2, -mCircleDiameter,
                    childLeft + circleWidth / 2, circleHeight - mCircleDiameter);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The header takes the size offered by the parent whatever the spec mode, while the circle
        // is always forced to mCircleDiameter square.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        final ImageView mCircleView = this.mCircleView;
        mCircleView.measure(
                MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY));
    }

    //<editor-fold desc="API">
    public MaterialHeader setColorSchemeColors(int... colors) {
        mProgress.setColorSchemeColors(colors);
        return this;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        return this;
    }

    /**
     * @param size {@link #SIZE_DEFAULT}
     *             {@link #SIZE_LARGE}
     */
    public MaterialHeader setSize(int size) {
        // Other values are ignored. The chosen diameter takes effect in the next measure and
        // layout pass.
        if (size == SIZE_DEFAULT || size == SIZE_LARGE) {

            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (size == SIZE_LARGE) {
                mCircleDiameter = (int) (CIRCLE_DIAMETER_LARGE * metrics.density);
            } else {
                mCircleDiameter = (int) (CIRCLE_DIAMETER * metrics.density);
            }
            // force the bounds of the progress circle inside the circle view to
            // update by setting it to null before updating its size and then
            // re-setting it
            final ImageView mCircleView = this.mCircleView;
            mCircleView.setImageDrawable(null);
            // The same size constant is passed to the drawable so the arc's dimensions match the
            // new circle.
            mProgress.updateSizes(size);
            mCircleView.setImageDrawable(mProgress);
        }
        return this;
    }

    public MaterialHeader showStyle(@MaterialStyle int materialStyle) {
        mMaterialStyle = materialStyle;
        return this;
    }

}
//</editor-fold>
