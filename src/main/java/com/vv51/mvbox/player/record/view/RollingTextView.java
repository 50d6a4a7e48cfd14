/*
 * Draws a number as a row of digit bitmaps and can animate all the digits together. setNum splits
 * the value into one DigitDrawer per decimal digit. All the drawers share one set of ten decoded
 * bitmaps. setNum also sizes the view to digitCount × digitStep wide and height tall. startRolling
 * then feeds the same 0→1 progress into every drawer on each frame and redraws. onDraw clips to
 * that size and shifts the canvas one digitStep per digit. setNum must run before the first draw,
 * because clipRect and digitViews are only created there.
 */
package com.vv51.mvbox.player.record.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.ArrayList;

import rolling.DigitDrawer;

public class RollingTextView extends View {
    /**
     * Indexed by position 0–9; getBitmapArray decodes entry i into digitBitmaps[i].
     */
    private static final int[] DIGIT_RES_IDS = {
            R.drawable.ui_sing_img_zero_nor,
            R.drawable.ui_sing_img_one_nor,
            R.drawable.ui_sing_img_two_nor,
            R.drawable.ui_sing_img_three_nor,
            R.drawable.ui_sing_img_four_nor,
            R.drawable.ui_sing_img_five_nor,
            R.drawable.ui_sing_img_six_nor,
            R.drawable.ui_sing_img_seven_nor,
            R.drawable.ui_sing_img_eight_nor,
            R.drawable.ui_sing_img_nine_nor};
    private float textSize;
    private float paddingBottom;
    private float paddingTop;
    private float paddingLeft;
    private float paddingRight;
    @ColorInt
    private int textColor;
    /**
     * Content width; it stays 0 until setNum sets it to digitCount × digitStep, and measureWidth
     * reports it for UNSPECIFIED and caps it for AT_MOST.
     */
    private int width;
    /**
     * Content height, set once in readAttributes as top padding + bottom padding + digitHeight.
     */
    private int height;
    private Paint paint;
    private ArrayList<DigitDrawer> digitViews;
    private Rect clipRect;
    private int digitCount;
    /**
     * Horizontal pitch between digits: left padding + digit width + right padding, so each digit
     * gets its own padded cell.
     */
    private float digitStep;
    private float digitWidth;
    private float digitHeight;
    /**
     * Ten bitmaps shared by every DigitDrawer of this view, reused across setNum calls until they
     * are recycled.
     */
    private Bitmap[] digitBitmaps;
    /**
     * Passed straight to the ValueAnimator in startRolling; it stays 0 unless setRollingDuration
     * is called first.
     */
    private int rollingDuration;

    /**
     * The single-argument constructor skips readAttributes, so textColor and textSize stay 0 and
     * initPaint uses its fallbacks; height, digitWidth and digitStep also stay 0.
     */
    public RollingTextView(Context context) {
        super(context);
        initPaint();
    }

    public RollingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initPaint, because the paint copies textColor and
        // textSize.
        readAttributes(context, attrs);
        initPaint();
    }

    public RollingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * Example: with width 300 and an AT_MOST spec of 250 the view measures 250; with EXACTLY 400
     * it measures 400 whatever the content.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = width;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(width, specSize);
                break;
            default:
                result = 0;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = height;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(height, specSize);
                break;
            default:
                result = 0;
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Limits drawing to the rect built by setNum, from (0,0) to (width,height).
        canvas.clipRect(clipRect);
        int size = digitViews.size();
        for (int i = 0; i < size; i++) {
            // Translations accumulate on the canvas, so digit i is drawn i × digitStep right of
            // the first; with digitStep 150 the third digit starts at 300.
            if (i != 0) {
                canvas.translate(digitStep, 0);
            }
            DigitDrawer digitDrawer = digitViews.get(i);
            digitDrawer.draw(canvas);
            // afterDraw runs right after each drawer's own draw, before the canvas moves to the
            // next cell.
            digitDrawer.afterDraw();
        }
    }

    public void startRolling(){
        // Each call creates a new animator, and earlier ones are not cancelled.
        // DecelerateInterpolator(2f) makes progress advance fast at first and slowly near 1.
        ValueAnimator rollAnim = ValueAnimator.ofFloat(0, 1);
        rollAnim.setDuration(rollingDuration);
        rollAnim.setInterpolator(new DecelerateInterpolator(2f));
        rollAnim.addUpdateListener(this::onRollUpdate);
        rollAnim.start();
    }

    /**
     * Every digit gets the same progress and then one invalidate follows, so all digits advance in
     * step with one redraw per frame.
     */
    private void onRollUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        for (DigitDrawer digitDrawer : digitViews) {
            digitDrawer.setProgress(progress);
        }
        invalidate();
    }

    /**
     * Only the colour and the four paddings come from XML; the text size and the 45×60 dp digit
     * cell are fixed. digitStep and height are derived here once.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray rollingStyleable = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView);
        textColor = rollingStyleable.getColor(R.styleable.RollingTextView_rollingTextColor, Color.BLUE);
        textSize = DensityUtil2.dp2px(context, 70);
        paddingTop = rollingStyleable.getDimension(R.styleable.RollingTextView_textPaddingTop, 0);
        paddingBottom = rollingStyleable.getDimension(R.styleable.RollingTextView_textPaddingBottom, 0);
        paddingLeft = rollingStyleable.getDimension(R.styleable.RollingTextView_textPaddingLeft, 0);
        paddingRight = rollingStyleable.getDimension(R.styleable.RollingTextView_textPaddingRight, 0);
        rollingStyleable.recycle();
        digitWidth = DensityUtil2.dp2px(context, 45f);
        digitHeight = DensityUtil2.dp2px(context, 60f);
        digitStep = paddingLeft + paddingRight + digitWidth;
        height = (int) (paddingTop + paddingBottom + digitHeight);
    }

    private void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A colour of 0, as after the single-argument constructor, falls back to blue.
        paint.setColor(textColor == 0 ? Color.BLUE : textColor);
        // Likewise a size of 0 falls back to 70 pixels.
        paint.setTextSize(textSize == 0 ? 70 : textSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setFakeBoldText(true);
    }

    public void setNum(int num) {
        // Example: setNum(305) gives digitCount 3, three drawers for 3, 0 and 5, and width 3 ×
        // digitStep.
        digitCount = countDigits(num);
        buildDigits(num, digitCount);
        width = (int) (digitCount * digitStep);
        // setNum neither requests layout nor invalidates; the new width takes effect at the next
        // measure and draw.
        clipRect = new Rect(0, 0, width, height);
    }

    private void buildDigits(int num, int digitCount) {
        digitViews = new ArrayList<>(digitCount);
        // All digits share one decoded set of ten bitmaps, decoded again only after recycling.
        if (digitBitmaps == null || digitBitmaps[0] == null || digitBitmaps[0].isRecycled()) {
            digitBitmaps = getBitmapArray();
        }
        // Walks from the most significant digit down, so list order matches left-to-right drawing.
        for (int i = digitCount; i > 0; i--) {
            // Example for 305: i=3 gives 305/100 = 3.05, %10 = 3.05, cast to 3; i=2 gives 30.5 →
            // 0; i=1 gives 305 % 10 = 5.
            int digit = (int) ((num / Math.pow(10, i - 1)) % 10);
            DigitDrawer digitDrawer = new DigitDrawer(digitBitmaps);
            digitDrawer.setup(digit, digitWidth, digitHeight, paddingLeft, paddingTop, paddingRight, paddingBottom);
            digitDrawer.setPaint(paint);
            digitViews.add(digitDrawer);
        }
    }

    /**
     * digitBitmaps is only assigned in buildDigits, so this needs setNum to have run at least
     * once.
     */
    public void recycleBitmaps() {
        for (Bitmap digitBitmap : digitBitmaps) {
            if (digitBitmap != null && !digitBitmap.isRecycled()) {
                digitBitmap.recycle();
            }
        }
    }

    private Bitmap[] getBitmapArray() {
        Bitmap[] res = new Bitmap[10];
        for (int i = 0; i < 10; i++) {
            // Each image is decoded with the 45×60 dp cell as the requested size.
            res[i] = decodeScaledBitmap(DIGIT_RES_IDS[i], digitWidth, digitHeight);
        }
        return res;
    }

    private Bitmap decodeScaledBitmap(@DrawableRes int resourceId, float reqWidth, float reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourceId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), resourceId, options);
    }

    /**
     * Returns 1 when either requested size is 0 or neither raw side exceeds reqWidth. Example: a
     * 270×360 image with reqWidth 135 gives ratios round(2.67) = 3 and 2, so the result is 2.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        // Raw height and width of image
        final float height = options.outHeight;
        final float width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth == 0 || reqHeight == 0) {
            return inSampleSize;
        }
        if (height > reqWidth || width > reqWidth) {

            // Calculate ratios of height and width to requested width
            final int heightRatio = Math.round(height / reqWidth);
            final int widthRatio = Math.round(width / reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    /**
     * Counts the characters of num's decimal form: 305 becomes "305 ", length 4, minus the
     * appended space gives 3.
     */
    private int countDigits(int num){
        String str = num + " ";
        return str.length() - 1;
    }

    public void setRollingDuration(int rollingDuration) {
        this.rollingDuration = rollingDuration;
    }
}
