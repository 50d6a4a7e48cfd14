/*
 * Draws a row of rounded vertical bars, like a voice waveform, whose heights come from a list of
 * ratios. Attributes set the bar color, bar width and view height; the corner radius, the gap
 * between bars and a bottom padding are derived from the width at construction. onMeasure sizes
 * the view from the bar count, onDraw turns each ratio into a bar top, and RandomRatioGenerator
 * supplies random ratios.
 */
package com.vv51.mvbox.channel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoiceWaveView extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int columnColor = Color.LTGRAY;
    private float columnWidth = 10.0F;
    private float bottomPadding;
    private float columnRadius;
    private float columnSpacing;
    /**
     * Defaults are in pixels and are used as they are unless XML attributes override them.
     */
    private float columnHeight = 64.0F;
    private List<Float> topRatios = new ArrayList<>();

    public VoiceWaveView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray attributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.VoiceWaveView, defStyle, 0
        );
        columnColor = attributes.getColor(R.styleable.VoiceWaveView_column_color, columnColor);
        columnWidth = attributes.getDimension(R.styleable.VoiceWaveView_column_width, columnWidth);
        // Radius, spacing and bottom padding follow the width read here; setColumnWidth later
        // changes only the width.
        columnRadius = columnWidth / 2F;
        columnSpacing = columnWidth;
        bottomPadding = columnWidth;
        columnHeight = attributes.getDimension(R.styleable.VoiceWaveView_column_height, columnHeight);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        int range = (int) (height - bottomPadding);
        paint.setColor(columnColor);
        int size = topRatios.size();
        // Each ratio places the top of its column within the available range; columns reach the bottom
        for (int i = 0; i < size; i++) {
            float left = (columnWidth + columnSpacing) * i;
            // Example: a view 64 high with bottomPadding 10 gives a range of 54; ratio 0.5 puts
            // the top at 27 for a bar 37 tall, ratio 0 fills the full height, and ratio 1 leaves a
            // bar bottomPadding tall, so larger ratios give shorter bars.
            float top = range * topRatios.get(i);
            canvas.drawRoundRect(left, top, left + columnWidth, height, columnRadius, columnRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = topRatios.size();
        // Ignores the parent's specs. Example: 3 columns of width 10 with spacing 10 gives 3*10 +
        // 2*10 = 50; no columns give 0.
        int width = (int) Math.max(0, columnWidth * size + columnSpacing * (size - 1));
        // Height comes from columnHeight, not from the ratios.
        int height = (int) columnHeight;
        setMeasuredDimension(width, height);
    }

    public void setColumnColor(int columnColor) {
        this.columnColor = columnColor;
        invalidate();
    }

    public void setColumnHeight(float columnHeight) {
        this.columnHeight = columnHeight;
        requestLayout();
        invalidate();
    }

    public void setColumnTopRatioList(List<Float> list) {
        // Copies the values into the view's own list, so later changes to the caller's list have
        // no effect until this is called again; the list must not be null, since addAll would
        // throw.
        topRatios.clear();
        topRatios.addAll(list);
        requestLayout();
        invalidate();
    }

    public void setColumnWidth(float columnWidth) {
        this.columnWidth = columnWidth;
        requestLayout();
        invalidate();
    }

    public static class RandomRatioGenerator {
        private static final Random random = new Random();

        /**
         * Each value lies in [0, 1) and comes from one shared Random, so the bars range from full
         * height to just above the minimum.
         */
        public static List<Float> generateRandomRatios(int size) {
            List<Float> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(random.nextFloat());
            }
            return list;
        }
    }
}
