/*
 * Draws a seek bar variant on top of AmazeSeekBar's state. onDraw works out the track's left and
 * right bounds from padding and any section labels, then places the thumb from the progress value.
 * It then draws the track, the value text above the thumb, and finally hands the thumb itself to
 * the parent. Every step shares the one inherited mPaint, so each sets its own color, size and
 * alignment before drawing. mInitThumbCenterX is captured once after each size change and anchors
 * the filled segment for track type 8.
 */
package com.vv51.mvbox.selfview.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

public class NewAmazeSeekBar extends AmazeSeekBar {

    /**
     * When true, the value text is drawn even while the thumb is not being dragged, and it turns
     * gray when the view is disabled.
     */
    private boolean isAlwaysShowProgressText;

    public NewAmazeSeekBar(Context context) {
        super(context, null);
    }

    public NewAmazeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    private void drawBeautyShapeThumbText(Canvas canvas, float centreY) {
        // Because && binds tighter than ||, this reads as always-show, or thumb text enabled while
        // dragging.
        if (isAlwaysShowProgressText || isShowThumbText && isThumbOnDragging) {

            if (isAlwaysShowProgressText && !isEnabled()) {
                mPaint.setColor(ResourceUtil.getColor(R.color.color_7c));
            } else {
                mPaint.setColor(mThumbTextColor);
            }
            mPaint.setTextSize(mThumbTextSize);

            // the text may be pinned to an edge without moving the thumb itself
            float progressX4Draw = mThumbCenterX;
            // The baseline sits above the thumb centre by the dragging radius plus the text
            // spacing, and is raised further by any positive bottom offset.
            float progressY4Draw = centreY - mThumbRadiusOnDragging - mTextSpace;

            if (mProgressBottomOffset > 0) {
                progressY4Draw -= mProgressBottomOffset;
            }

            int progressInt = getProgress();

            if (mIsProgressShadow) {
                mPaint.setShadowLayer(3F, 0F, 1F, mProgressShadowColor);
            }

            if (!isFloatType) {
                // Only integer text is measured and clamped; the float branch keeps whatever
                // alignment the paint already has.
                mPaint.getTextBounds(String.valueOf(progressInt), 0, String.valueOf(progressInt).length(), mRectText);

                float maxProgressTextX = getPaddingLeft() + mRectText.width() / 2;
                float progressTextX = getMeasuredWidth() - getPaddingRight() - mRectText.width() / 2;
                // At a nonzero minimum, centred text would cross the left padding when the thumb
                // is within half a text width of it. With padding 10 and width 20,
                // maxProgressTextX is 20, so a thumb at 15 gets left-aligned text starting at
                // x=10. The maximum is mirrored with right alignment. Width/2 is integer division.
                if (progressInt == mMin && progressInt != 0 && mThumbCenterX < maxProgressTextX) {
                    progressX4Draw = getPaddingLeft();
                    mPaint.setTextAlign(Paint.Align.LEFT);
                } else if (progressInt == mMax && progressTextX < mThumbCenterX) {
                    progressX4Draw = getMeasuredWidth() - getPaddingRight();
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                }
            }
            if (isFloatType) {
                canvas.drawText(String.valueOf(getProgressFloat()), progressX4Draw, progressY4Draw, mPaint);
            } else {
                // For float display with labels below, the endpoints show the integer value and
                // intermediate positions show the float value.
                if (isShowProgressInFloat && mSectionTextPosition == 1) {
                    if (mProgress == mMin || mProgress == mMax) {
                        canvas.drawText(String.valueOf(progressInt), progressX4Draw, progressY4Draw, mPaint);
                    } else {
                        canvas.drawText(String.valueOf(getProgressFloat()), progressX4Draw, progressY4Draw, mPaint);
                    }
                } else {
                    canvas.drawText(String.valueOf(progressInt), progressX4Draw, progressY4Draw, mPaint);
                }
            }
        }
    }

    private void drawBeautyShapeTrack(Canvas canvas, float offsetX, float centerY) {
        // Type 8 fills from the initial thumb origin to the thumb and marks that origin; type 9
        // fills from the left end to the thumb; any other type draws no track here.
        if (mSeekbarType == 8) {
            mPaint.setColor(mTrackColor);
            mPaint.setStrokeWidth(mTrackSize);
            // The track spans mSectionCount * mSectionOffset and extends one thumb radius past
            // each end.
            canvas.drawLine(offsetX - mThumbRadius, centerY, offsetX + (mSectionCount * mSectionOffset) + mThumbRadius, centerY, mPaint);
            mPaint.setColor(mSecondTrackColor);
            canvas.drawLine(mInitThumbCenterX, centerY, mThumbCenterX, centerY, mPaint);
            mPaint.setColor(mMidPointColor);
            float ovalLeft = mInitThumbCenterX - mMSoundRectW / 2.0F;
            float ovalTop = centerY - DensityUtil2.getDimension(R.dimen.dp_3);
            float ovalRight = ovalLeft + mMidPointRadius;
            float ovalBottom = centerY + DensityUtil2.getDimension(R.dimen.dp_3);

            // The marker is 2 * mMidPointRadius wide, centred on ovalLeft, and spans dp_3 above
            // and below the track line.
            canvas.drawRoundRect(ovalLeft - mMidPointRadius, ovalTop, ovalRight, ovalBottom, mMidPointRadius, mMidPointRadius, mPaint);
        } else if (mSeekbarType == 9) {
            mPaint.setColor(mTrackColor);
            mPaint.setStrokeWidth(mTrackSize);

            float trackRightX = offsetX + (mSectionCount * mSectionOffset) + mThumbRadius;
            float trackLeftX = offsetX - mThumbRadius;
            canvas.drawLine(trackLeftX, centerY, trackRightX, centerY, mPaint);
            mPaint.setColor(mSecondTrackColor);
            canvas.drawLine(offsetX - mThumbRadius, centerY, mThumbCenterX, centerY, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // offsetX and offsetY are the left and right x bounds of the track, despite the name
        // offsetY.
        float offsetX = getPaddingLeft();
        float offsetY = getMeasuredWidth() - getPaddingRight();
        float height = getHeight() - getPaddingTop();
        if (isShowSectionText) {
            mPaint.setColor(mSectionTextColor);
            mPaint.setTextSize(mSectionTextSize);
            mPaint.getTextBounds("0123456789", 0, "0123456789".length(), mRectText);
            // With position 0, labels sit inline at both ends, and the track shrinks by each
            // label's width plus the text spacing.
            if (mSectionTextPosition == 0) {
                // vertical position is taken from the digit bounds
                float textY = mRectText.height() / 2.0F + height;
                String startText = mSectionTextArray.get(0);
                mPaint.getTextBounds(startText, 0, startText.length(), mRectText);
                canvas.drawText(startText, offsetX + mRectText.width() / 2.0F, textY, mPaint);
                offsetX += mRectText.width() + mTextSpace;
                String endText = mSectionTextArray.get(mSectionCount);
                mPaint.getTextBounds(endText, 0, endText.length(), mRectText);
                canvas.drawText(endText, offsetY - (mRectText.width() + 0.5f) / 2, textY, mPaint);
                offsetY -= mRectText.width() + mTextSpace;
            } else if (mSectionTextPosition >= 1) {
                String startText = mSectionTextArray.get(0);
                mPaint.getTextBounds(startText, 0, startText.length(), mRectText);
                float textY = height + mTextSpace + mThumbRadiusOnDragging + mRectText.height();
                offsetX = mLeft;
                if (mSectionTextPosition == 1) {
                    canvas.drawText(startText, offsetX, textY, mPaint);
                }
                String endText = mSectionTextArray.get(mSectionCount);
                mPaint.getTextBounds(endText, 0, endText.length(), mRectText);
                offsetY = mRight;
                if (mSectionTextPosition == 1) {
                    canvas.drawText(endText, offsetY, textY, mPaint);
                }
            }
        } else if (isShowThumbText) {
            if (mSectionTextPosition == -1) {
                offsetX = mLeft;
                offsetY = mRight;
            }
        }
        // When no text is shown, or the labels are inline, the track is inset by the dragging
        // radius so the enlarged thumb fits.
        if (!isShowSectionText && !isShowThumbText || mSectionTextPosition == 0) {
            offsetX += mThumbRadiusOnDragging;
            offsetY -= mThumbRadiusOnDragging;
        }
        // While dragging, the thumb position is left as it is unless the bubble is always shown.
        // Example: offsetX 40, length 200, delta 100, min 0, progress 25 gives 40 + 2 * 25 = 90.
        // RTL measures from the right bound.
        if (!isThumbOnDragging || isAlwaysShowBubble) {
            if (isRtl) {
                mThumbCenterX = offsetY - mTrackLength / mDelta * (mProgress - mMin);
            } else {
                mThumbCenterX = offsetX + mTrackLength / mDelta * (mProgress - mMin);
            }
            // This is the x where progress would be zero. With min -50, offsetX 40, length 200 and
            // delta 100, it is 40 + 100 = 140.
            if (isFirst) {
                mInitThumbCenterX = offsetX - mTrackLength / mDelta * mMin;
                isFirst = false;
            }
        }
        float centreY = height / 2;
        drawBeautyShapeTrack(canvas, offsetX, centreY);
        // draw thumb text
        drawBeautyShapeThumbText(canvas, centreY);
        // The thumb is drawn last so it covers the track and the marker.
        super.drawThumb(canvas, centreY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // This forces mInitThumbCenterX to be recomputed against the new layout on the next draw.
        isFirst = true;
    }

    /**
     * This does not invalidate the view, so the change shows on the next draw.
     */
    public void setAlwaysShowProgressText(boolean alwaysShowProgressText) {
        isAlwaysShowProgressText = alwaysShowProgressText;
    }

}
