/*
 * setDatas turns the colour strings into colour ints and asks for a redraw. onDraw splits the
 * width into one equal slot per height and draws each bar half a slot wide in the middle of its
 * slot, with its height converted from dp to pixels and centred vertically.
 */
package com.vv51.mvbox.svideo.views.pause_time_set;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.util.DensityUtil2;

/**
 * A row of vertical bars spread evenly over the width, each with its own height (dp) and
 * colour, centred on the middle line.
 */
public class MusicSpectrumBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] barHeights = new int[0];
    private int[] barColors = new int[0];
    private boolean roundBars;

    public MusicSpectrumBar(Context context) {
        super(context);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Heights in dp and colours ("#RRGGBB") of the bars; roundBars gives them round ends. */
    public void setDatas(int[] heights, String[] colors, boolean roundBars) {
        barHeights = heights;
        barColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read. The new
            // heights are then already in place, but roundBars is left as it was and no redraw is
            // requested.
            barColors[i] = Color.parseColor(colors[i]);
        }
        this.roundBars = roundBars;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = barHeights.length;
        if (count == 0) {
            return;
        }
        // Example: 300 px wide with 5 bars gives 60 px slots and 30 px bars, so the first bar
        // spans 15..45.
        float slot = getWidth() / (float) count;
        float barWidth = slot / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float half = DensityUtil2.dp2pxF(getContext(), barHeights[i]) / 2;
            float left = i * slot + (slot - barWidth) / 2;
            rect.set(left, centerY - half, left + barWidth, centerY + half);
            // Bars beyond the colours given are drawn white.
            paint.setColor(i < barColors.length ? barColors[i] : Color.WHITE);
            // A radius of half the bar width turns the ends into semicircles.
            float radius = roundBars ? barWidth / 2 : 0;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
