/*
 * Draws expanding translucent circles, driven by animators from a WaveAnimationProvider, beneath a
 * fixed-size radial-gradient disc at the view center. Redrawing sustains itself: while running is
 * true, each onDraw posts another invalidate about 10 ms later and reads each animator's current
 * values. startWave sets the flag and triggers the first draw, and stopWave clears it so the next
 * draw paints nothing and stops rescheduling. The State given to setState decides whether drawing
 * resumes when the view is reattached.
 */
package com.vv51.mvbox.vvlive.show.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

/**
 * 发散动画
 *
 */
public class WaveCircleView extends View {
    private final Logger logger = Logger.forName(WaveCircleView.class.getSimpleName());
    private final int waveColor = ResourceUtil.getColor(R.color.color_ff4e46);

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadialGradient gradient;
    private float waveRadius;
    private WaveAnimationProvider waveAnimationProvider;
    private boolean running = false;
    private State state;

    public WaveCircleView(Context context) {
        super(context);
        initPaints();
    }

    public WaveCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WaveCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 绘制中间的圆圈
     */
    private void drawGradientCircle(Canvas canvas, float centerX, float centerY) {
        if (!running) {
            return;
        }

        canvas.drawCircle(centerX, centerY, waveRadius, gradientPaint);
        // Schedules the next frame, which keeps the waves moving; the loop ends once running is
        // false.
        postInvalidateDelayed(10);
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up: 0.5 dp at density 2 is 1.5, giving 1 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 绘制扩散动画
     */
    private void drawWaves(Canvas canvas, float centerX, float centerY) {
        if (waveAnimationProvider == null) {
            logger.warn("drawWaveCircle: mWaveAnimationProvider is null!");
            return;
        }

        if (!running) {
            return;
        }

        // Each animator must expose Float values named WaveAlpha (0 to 1) and WaveRadius (in px);
        // this view only reads them and never starts or stops the provider.
        List<ValueAnimator> animators = waveAnimationProvider.getAnimators();
        for (ValueAnimator animator : animators) {
            wavePaint.setColor(waveColor);
            // 透明度范围0~1，取值的时候乘以255
            float alpha = (Float) animator.getAnimatedValue("WaveAlpha");
            wavePaint.setAlpha((int) (alpha * 255));

            // 扩散的距离
            float mRadius = (Float) animator.getAnimatedValue("WaveRadius");
            canvas.drawCircle(centerX, centerY, mRadius, wavePaint);
        }
    }

    private void initPaints() {
        wavePaint.setColor(waveColor);
        wavePaint.setDither(true);
        wavePaint.setStyle(Paint.Style.FILL);
        // Disc radius: at density 2 this is 34 + 1 = 35 px, and it also sets the gradient radius.
        waveRadius = dp2px(getContext(), 17) + dp2px(getContext(), 0.5f);

        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
    }

    private void initGradient(float centerX, float centerY) {
        if (gradient == null) {
            // Built once with the center from the first draw and then reused, fading from opaque
            // to partly transparent red at waveRadius and mirrored beyond it.
            gradient = new RadialGradient(centerX, centerY, waveRadius, new int[]{0xFFFF4E46, 0x99FF4E46}, null, Shader.TileMode.MIRROR);
            gradientPaint.setShader(gradient);
        }
    }

    public void startWave() {
        // The guard skips an extra invalidate when already running, because the redraw loop then
        // continues by itself.
        if (!running) {
            running = true;
            invalidate();
        }
    }

    public void stopWave() {
        running = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logger.infoFormat("onAttachedToWindow: [%s]", hashCode());
        // Detaching stops drawing, and reattaching restarts it only when the caller recorded
        // State.Running.
        if (state == State.Running) {
            startWave();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.infoFormat("onDetachedFromWindow: [%s]", hashCode());
        stopWave();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        initGradient(centerX, centerY);

        // Waves are drawn first so the gradient disc covers their centers.
        drawWaves(canvas, centerX, centerY);
        drawGradientCircle(canvas, centerX, centerY);
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * 设置动画提供者
     */
    public void setWaveAnimationProvider(WaveAnimationProvider waveAnimationProvider) {
        this.waveAnimationProvider = waveAnimationProvider;
    }

    public enum State {
        Running, Stop
    }

    public interface WaveAnimationProvider {
        /**
         * 获取{@link ValueAnimator}，用于设置Alpha和Radius
         *
         * @return 动画列表
         */
        List<ValueAnimator> getAnimators();

        /**
         * 开始动画
         */
        void start();

        /**
         * 停止动画
         */
        void stopAnimation();
    }


}
