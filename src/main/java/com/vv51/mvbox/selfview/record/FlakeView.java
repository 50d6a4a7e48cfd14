/*
 * Scrolls note sprites from right to left while they spin. A ValueAnimator that repeats every five
 * seconds serves only as a frame tick: its listener moves each flake by the real time elapsed and
 * redraws, and onDraw rotates each bitmap about its centre. start() is posted so the view has its
 * size before four flakes are placed beyond the right edge. A size change clears the flakes and
 * restarts the tick.
 */
package com.vv51.mvbox.selfview.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.HttpResponseChecker;

import android.animation.ValueAnimator;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class FlakeView extends View {
    /**
     * Count of flakes that update and draw loops walk; addFlakes and subtractFlakes keep it equal
     * to the list size.
     */
    private int mNumFlakes = 0;
    private ArrayList<Flake> mFlakeList = new ArrayList<Flake>();
    /**
     * Extra distance past the right edge given to the next flake addFlakes creates.
     */
    private float mOffset = 0f;

    private Bitmap mDroidBtm;

    private ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0f, 1f);

    private long mPrevTime;
    private long mStartTime;

    public FlakeView(Context context) {
        super(context);
        init(context, null);
    }

    public FlakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FlakeView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Example: width 400 puts the four flakes at x 400, 500, 600 and 700, so they enter one after
     * another. Each call adds four more flakes.
     */
    private void calculateDroidOffSet() {
        mOffset = 0.f;
        float offsetDiff = (float)getWidth() / 4;
        int flakeNum = 0;
        int flakeMax = 4;
        while (flakeNum < flakeMax) {
            addFlakes(1);
            mOffset += offsetDiff;
            ++flakeNum;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mDroidBtm = BitmapUtil.decodeResource(getResources(), R.drawable.musical);
        // repeat forever
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setDuration(5000L);
        // A hardware layer is used on SDK levels above 10.
        if (HttpResponseChecker.getSdkVersion() > 10) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void setNumFlakes(int count) {
        mNumFlakes = count;
    }

    public void addFlakes(int count) {
        for (int i = 0; i < count; i++) {
            mFlakeList.add(Flake.createFlakeY(getHeight(), getWidth() + mOffset, mDroidBtm));
        }
        setNumFlakes(mNumFlakes + count);
    }

    public int getNumFlakes() {
        return mNumFlakes;
    }

    @Override
    protected void onAttachedToWindow() {
        // The animator moves flakes only after this listener is added.
        mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mValueAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < mNumFlakes; ++i) {
            Flake flake = mFlakeList.get(i);
            // Moves the bitmap centre to the origin, rotates there, then moves it to (x + w/2, y +
            // h/2), so the flake spins in place with its top-left at (x, y).
            mMatrix.setTranslate(-flake.width / 2, -flake.height / 2);
            mMatrix.postRotate(flake.rotation);
            mMatrix.postTranslate(flake.width / 2 + flake.x, flake.height / 2 + flake.y);
            canvas.drawBitmap(flake.bitmap, mMatrix, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions came from the old size, so the flakes are dropped and the time base reset
        // before the tick restarts; start() must run again to add new flakes.
        mFlakeList.clear();
        mNumFlakes = 0;
        pause();
        mPrevTime = System.currentTimeMillis();
        mStartTime = mPrevTime;
        resume();
    }

    public void pause() {
        mValueAnimator.cancel();
    }

    public void resume() {
        mValueAnimator.start();
    }

    private Matrix mMatrix = new Matrix();

    public void start() {
        post(new Runnable() {

            @Override
            public void run() {
                calculateDroidOffSet();
            }
        });
    }

    public void subtractFlakes(int count) {
        for (int i = 0; i < count; ++i) {
            // Removes from the end of the list; count must not exceed getNumFlakes().
            mFlakeList.remove(mNumFlakes - i - 1);
        }
        setNumFlakes(mNumFlakes - count);
    }

    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            long curTime = System.currentTimeMillis();
            // Motion uses wall time, not animator fraction: a 16 ms frame moves a flake 3.84 px
            // left and turns it 3.2 degrees.
            float secondsElapsed = ((float)(curTime - mPrevTime)) / 1000f;
            mPrevTime = curTime;

            for (int i = 0; i < mNumFlakes; ++i) {
                final Flake flake = mFlakeList.get(i);
                flake.x -= flake.speed * secondsElapsed;
                // A flake that passes the left edge wraps back to the right edge.
                if (flake.x < 0) {
                    flake.x = getWidth();
                }
                flake.rotation += flake.rotationSpeed * secondsElapsed;
            }

            invalidate();
        }
    };
}
