package com.vv51.mvbox.player.ksc.surface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.vv51.mvbox.R;

/**
 * What a {@link KSCSurfaceView}'s layout sets (the KSCSurfaceView styleable): how many lines it
 * shows, their text sizes and colours, and where the lines sit.
 */
class CustomAttribute {

    private int lineCount = 2;
    private int gravity;
    private float mainTextSize = 48f;
    private float otherTextSize = 40f;
    private int mainLineColor = Color.WHITE;
    private int mainLineOverColor = 0xffff514d;
    private int otherLineColor = 0xb3ffffff;

    CustomAttribute(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KSCSurfaceView);
        lineCount = Math.max(1, a.getInt(R.styleable.KSCSurfaceView_lineSize, lineCount));
        gravity = a.getInt(R.styleable.KSCSurfaceView_kscGravity, gravity);
        mainTextSize = a.getDimension(R.styleable.KSCSurfaceView_mainTextSize, mainTextSize);
        otherTextSize = a.getDimension(R.styleable.KSCSurfaceView_otherTextSize,
                a.getDimension(R.styleable.KSCSurfaceView_subTextSize, otherTextSize));
        mainLineColor = a.getColor(R.styleable.KSCSurfaceView_mainLineColor, mainLineColor);
        mainLineOverColor = a.getColor(R.styleable.KSCSurfaceView_mainLineOverColor, mainLineOverColor);
        otherLineColor = a.getColor(R.styleable.KSCSurfaceView_otherLineColor, otherLineColor);
        a.recycle();
    }

    /** The lines shown at once (lineSize; two, the current and the next, unless set). */
    int getLineCount() {
        return lineCount;
    }

    /** The row the current line is drawn in: the top one of two, the middle one of more. */
    int getPaintPosition() {
        return (lineCount - 1) / 2;
    }

    /** Lines wider than the view go on in a row below rather than being cut. */
    boolean isWrapEnabled() {
        return true;
    }

    /** kscGravity: 0 centred, 1 from the left. */
    boolean isCentered() {
        return gravity == 0;
    }

    float getMainTextSize() {
        return mainTextSize;
    }

    float getOtherTextSize() {
        return otherTextSize;
    }

    /** The current line's colour before it is sung. */
    int getMainLineColor() {
        return mainLineColor;
    }

    /** The colour the sung part of the current line is filled with. */
    int getMainLineOverColor() {
        return mainLineOverColor;
    }

    int getOtherLineColor() {
        return otherLineColor;
    }
}
