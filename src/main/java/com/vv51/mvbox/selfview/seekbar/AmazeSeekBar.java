/*
 * Maps a float progress between mMin and mMax to a thumb position along a track that is inset by
 * the dragging thumb's radius, and maps touch positions back to progress. A touch down claims the
 * gesture from the parent and jumps the thumb to the finger. Each move updates mProgress and fires
 * onProgressChanged when the value changes, and a release or cancel fires the up and final
 * callbacks. onDraw places the thumb from mProgress unless a drag is placing it, and setProgress
 * clamps a value and reports it without any touch.
 */
package com.vv51.mvbox.selfview.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar over a range (min..max, negative values allowed) drawn as a track, the
 * filled part up to the thumb, and the thumb, which grows while it is dragged. The progress can be
 * shown above the thumb and the range's ends as section texts. Subclasses draw their own kinds of
 * track from the protected state (see NewAmazeSeekBar).
 */
public class AmazeSeekBar extends View {

    /** What the bar reports: each change while dragging, the value on release, and the final one. */
    public interface OnProgressChangedListener {
        void onProgressChanged(AmazeSeekBar seekBar, int progress, float progressFloat);

        void getProgressOnActionUp(AmazeSeekBar seekBar, int progress, float progressFloat);

        void getProgressOnFinally(AmazeSeekBar seekBar, int progress, float progressFloat);
    }

    protected float mMin = 0;
    protected float mMax = 100;
    protected float mProgress = 0;
    protected boolean isFloatType;
    protected int mTrackSize;
    protected int mThumbRadius;
    protected int mThumbRadiusOnDragging;
    /**
     * Number of equal sections: initSectionTexts makes mSectionCount + 1 labels, and onSizeChanged
     * divides the track length by it.
     */
    protected int mSectionCount = 1;
    protected int mTrackColor = 0xFFD8D8D8;
    protected int mSecondTrackColor = 0xFFFF4E6A;
    protected int mThumbColor = Color.WHITE;
    protected int mSectionTextSize;
    protected int mSectionTextColor = 0xFF999999;
    /** -1 none, 0 beside the track's ends, 1 and above below them. */
    protected int mSectionTextPosition = -1;
    protected int mThumbTextSize;
    protected int mThumbTextColor = Color.WHITE;
    protected boolean isShowSectionText;
    protected boolean isShowThumbText;
    protected boolean isShowProgressInFloat;
    protected boolean isAlwaysShowBubble;
    protected boolean isRtl;
    protected int mTextSpace;
    protected int mProgressBottomOffset;
    protected boolean mIsProgressShadow;
    protected int mProgressShadowColor = 0x66000000;
    /** Kinds of track that subclasses draw; 0 is this class's plain track. */
    protected int mSeekbarType;
    protected int mMidPointColor = Color.WHITE;
    protected float mMidPointRadius;
    protected float mMSoundRectW;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Rect mRectText = new Rect();
    protected final SparseArray<String> mSectionTextArray = new SparseArray<>();
    protected float mLeft;
    protected float mRight;
    /**
     * mMax - mMin, set in initSectionTexts; both position conversions scale by it, so a range of
     * -50..50 gives 100.
     */
    protected float mDelta;
    protected float mTrackLength;
    protected float mSectionOffset;
    /**
     * The thumb's x in pixels: moveTo sets it during a drag and onDraw sets it from mProgress
     * otherwise; the filled track and the thumb text are drawn at it.
     */
    protected float mThumbCenterX;
    protected float mInitThumbCenterX;
    protected boolean isFirst = true;
    protected boolean isThumbOnDragging;

    private OnProgressChangedListener listener;

    public AmazeSeekBar(Context context) {
        this(context, null);
    }

    public AmazeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmazeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackSize = dp(2);
        mThumbRadius = dp(7);
        mThumbRadiusOnDragging = dp(9);
        mSectionTextSize = sp(12);
        mThumbTextSize = sp(12);
        mTextSpace = dp(4);
        mMidPointRadius = dp(3);
        mMSoundRectW = dp(2);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextAlign(Paint.Align.CENTER);
        initSectionTexts();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Labels each boundary i from 0 to mSectionCount with mMin + mDelta * i / mSectionCount; a
     * range of 0..100 with one section gives "0" and "100", or "0.0" and "100.0" when isFloatType
     * is set.
     */
    private void initSectionTexts() {
        mDelta = mMax - mMin;
        mSectionTextArray.clear();
        for (int i = 0; i <= mSectionCount; i++) {
            float value = mMin + mDelta * i / mSectionCount;
            mSectionTextArray.put(i, isFloatType ? String.valueOf(value) : String.valueOf((int) value));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb at its dragging size plus padding. Shown texts add one line
        // above and one below, each the height of "j" (which has a descender) at the larger text
        // size, plus mTextSpace.
        int height = mThumbRadiusOnDragging * 2 + getPaddingTop() + getPaddingBottom();
        if (isShowThumbText || isShowSectionText) {
            mPaint.setTextSize(Math.max(mThumbTextSize, mSectionTextSize));
            mPaint.getTextBounds("j", 0, 1, mRectText);
            height += (mRectText.height() + mTextSpace) * 2;
        }
        // When the parent leaves the width open, the bar asks for 180dp.
        setMeasuredDimension(resolveSize(dp(180), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both ends are inset by the dragging radius so the enlarged thumb still fits at min and
        // max; width 400, no padding and a radius of 27 give a track from 27 to 373, length 346.
        mLeft = getPaddingLeft() + mThumbRadiusOnDragging;
        mRight = w - getPaddingRight() - mThumbRadiusOnDragging;
        mTrackLength = mRight - mLeft;
        mSectionOffset = mTrackLength / mSectionCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // While a drag is running without the bubble, the thumb stays where moveTo put it.
        // Otherwise it is placed from mProgress, so setProgress and size changes move it.
        if (!isThumbOnDragging || isAlwaysShowBubble) {
            mThumbCenterX = progressToX(mProgress);
        }
        mPaint.setStrokeWidth(mTrackSize);
        mPaint.setColor(mTrackColor);
        canvas.drawLine(mLeft, centreY, mRight, centreY, mPaint);
        mPaint.setColor(mSecondTrackColor);
        // The filled part runs from the start edge, which is the right edge in RTL, to the thumb.
        canvas.drawLine(isRtl ? mRight : mLeft, centreY, mThumbCenterX, centreY, mPaint);
        if (isShowSectionText) {
            mPaint.setColor(mSectionTextColor);
            mPaint.setTextSize(mSectionTextSize);
            float textY = centreY + mThumbRadiusOnDragging + mTextSpace + mSectionTextSize;
            // Only the first and last labels are drawn, centred under mLeft and mRight.
            canvas.drawText(mSectionTextArray.get(0), mLeft, textY, mPaint);
            canvas.drawText(mSectionTextArray.get(mSectionCount), mRight, textY, mPaint);
        }
        if (isShowThumbText && (isThumbOnDragging || isAlwaysShowBubble)) {
            mPaint.setColor(mThumbTextColor);
            mPaint.setTextSize(mThumbTextSize);
            String text = isFloatType ? String.valueOf(getProgressFloat()) : String.valueOf(getProgress());
            canvas.drawText(text, mThumbCenterX, centreY - mThumbRadiusOnDragging - mTextSpace, mPaint);
        }
        drawThumb(canvas, centreY);
    }

    /** The thumb at mThumbCenterX, bigger while it is dragged. */
    protected void drawThumb(Canvas canvas, float centreY) {
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(mThumbCenterX, centreY, isThumbOnDragging ? mThumbRadiusOnDragging : mThumbRadius, mPaint);
    }

    private float progressToX(float progress) {
        // Example: a track length of 300, a range of -50..50 and progress 0 give offset 300 * 50 /
        // 100 = 150, so x is mLeft + 150, or mRight - 150 in RTL. An empty range puts the thumb at
        // the start.
        float offset = mDelta == 0 ? 0 : mTrackLength * (progress - mMin) / mDelta;
        return isRtl ? mRight - offset : mLeft + offset;
    }

    private float xToProgress(float x) {
        // x is clamped to the track first, so dragging past an end gives exactly mMin or mMax. A
        // zero-length track, as before layout, gives mMin.
        float clamped = Math.max(mLeft, Math.min(mRight, x));
        float offset = isRtl ? mRight - clamped : clamped - mLeft;
        return mTrackLength == 0 ? mMin : mMin + mDelta * offset / mTrackLength;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag, and moves the thumb to the
                // finger at once.
                getParent().requestDisallowInterceptTouchEvent(true);
                isThumbOnDragging = true;
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isThumbOnDragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives the gesture back to the parent and redraws the thumb at its small radius;
                // both callbacks then get the same rounded values.
                getParent().requestDisallowInterceptTouchEvent(false);
                isThumbOnDragging = false;
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    listener.getProgressOnFinally(this, getProgress(), getProgressFloat());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float progress = xToProgress(x);
        mThumbCenterX = progressToX(progress);
        // Compared before mProgress is overwritten, so onProgressChanged fires only when the float
        // value moves, not on every move event.
        boolean changed = progress != mProgress;
        mProgress = progress;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat());
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the progress (kept within min..max) and reports it as the final value. */
    public void setProgress(float progress) {
        // Unlike a drag, this fires onProgressChanged even when the value is unchanged, and it
        // never fires getProgressOnActionUp.
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat());
            listener.getProgressOnFinally(this, getProgress(), getProgressFloat());
        }
    }

    public int getProgress() {
        // Math.round rounds halves upward: 12.5 gives 13 and -12.5 gives -12.
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        // Rounds to one decimal: 12.34 becomes 123.4, rounds to 123, and gives 12.3.
        return Math.round(mProgress * 10) / 10f;
    }

    public float getMin() {
        return mMin;
    }

    public float getMax() {
        return mMax;
    }

    public void setThumbColor(int color) {
        mThumbColor = color;
        invalidate();
    }
}
