/*
 * Draws a selection indicator under, or behind, a row of tab child views and moves it as a pager
 * scrolls. onPageScrolled stores the current position and its scroll fraction and asks for a
 * redraw. onDraw then takes one of two paths: the top path draws a capsule filling the selected
 * tab inside its padding, and the bottom path draws an underline, a full-width border line and
 * vertical dividers. While scrolling, the indicator's edges are interpolated linearly between the
 * current and next child, and in the bottom path its colour is blended too. Colours come from
 * customColors when it is set, otherwise from a ColorScheme whose circular arrays the setters
 * fill.
 */
package com.vv51.mvbox.util.selfexpression.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.DensityUtil;

public class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private int indicatorThickness;

    private int indicatorWidth;

    private final Paint indicatorPaint;
    private final Paint dividerPaint;
    private boolean drawEnabled = true;
    private boolean drawRoundRect = false;
    private Bitmap indicatorBitmap;
    private boolean showDivideLine = true;
    private int selectedPosition;
    /**
     * Distance in dp that both draw paths subtract from the view height before placing anything,
     * which raises the drawing baseline.
     */
    private int bottomOffset;
    /**
     * Fraction of the way from selectedPosition toward the next child; 0 places the indicator on
     * the selected child.
     */
    private float positionOffset;
    private final float fixedOffset;

    private SlidingTabLayout.TabColorizer customColors;
    private final ColorScheme defaultColors;
    private final int defaultBackgroundColor;

    private boolean topIndicator;

    private RectF indicatorRect = new RectF();

    SlidingTabStrip(Context context, int bottomIndicatorThickness) {
        this(context, null, bottomIndicatorThickness);
    }

    SlidingTabStrip(Context context, AttributeSet attrs, int bottomIndicatorThickness) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag is what lets onDraw paint the
        // indicator at all.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = getResources().getColor(R.color.white);
        defaultBackgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        defaultColors = new ColorScheme();
        defaultColors.setIndicatorColors(Color.WHITE);
        // Dividers default to white at alpha 0x20, which is 32 of 255.
        defaultColors.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));

        // The border is 2 dp; at density 3.0 this is 6 px, truncated by the int cast.
        bottomBorderThickness = (int) (2 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBackgroundColor);

        // Converted from dp; for example, 3 dp at density 2.5 gives 7.5, truncated to 7 px.
        this.indicatorThickness = (int) (bottomIndicatorThickness * density);
        indicatorPaint = new Paint();

        // Share of the strip height given to each divider; drawBottomIndicator clamps it to 0..1,
        // so 0.5 makes dividers half as tall as the strip.
        fixedOffset = 0.50f;

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));

        // Default indicator width of 54 dp; setSelectedIndicatorWidth replaces it using the same
        // dp conversion.
        indicatorWidth = (int) (54 * density);
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes each channel by weight, with ratio going to color1: ratio 0.25 with reds 200 and 40
     * gives 50 + 30 = 80. The result is opaque, because the alpha of both inputs is dropped.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * invalidate makes onDraw run again, so the indicator follows every scroll step.
     */
    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }


    /**
     * Works out the underline's span and colour, then draws one of three shapes; with no children
     * it draws nothing.
     */
    private void drawIndicator(int height, final SlidingTabLayout.TabColorizer tabColorizer, int tabCount, Canvas canvas) {
        if (tabCount > 0){
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);
            // The indicator moves toward the next child only after the scroll has passed the
            // selected one and a next child exists; on the last child it stays put.
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {

                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor goes first, so its weight grows with positionOffset: at 0 the
                    // colour is the current one, and near 1 it approaches the next.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Interpolates the edges linearly: with left 0, next left 200 and offset 0.25, the
                // new left is 50.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);

            // Centres a bar of indicatorWidth in the span: a span of 0..200 with width 160 gives a
            // margin of 20, so the bar runs 20..180. A span narrower than indicatorWidth gives a
            // negative margin, and the bar extends past both edges.
            int selectIndicatorMRight = (right- left - indicatorWidth) / 2;
            int selectIndicatorLeft = left + selectIndicatorMRight;
            int selectIndicatorRight = right - selectIndicatorMRight;

            if(drawRoundRect){
                if(indicatorBitmap != null){
                    // The bitmap keeps its own size and is centred vertically on the top edge of
                    // the indicator band, rather than being fitted to indicatorWidth.
                    canvas.drawBitmap(indicatorBitmap, selectIndicatorLeft,
                            height - indicatorThickness - indicatorBitmap.getHeight() / 2,
                            indicatorPaint);
                }else{
                    RectF rect = new RectF(selectIndicatorLeft,
                            height - indicatorThickness,
                            selectIndicatorRight,
                            height);
                    // A corner radius of half the thickness turns the short ends into semicircles.
                    canvas.drawRoundRect(rect, indicatorThickness / 2.0f, indicatorThickness / 2.0f, indicatorPaint);
                }
            }else {
                canvas.drawRect(selectIndicatorLeft,
                        height - indicatorThickness,
                        selectIndicatorRight,
                        height, indicatorPaint);
            }
        }
    }

    /**
     * Draws a vertical line at the right edge of every child but the last, so n tabs get n - 1
     * dividers, each coloured by its index.
     */
    private void drawDividers(final int height, final int dividerHeight, int tabCount, final SlidingTabLayout.TabColorizer tabColorizer, Canvas canvas) {
        if (showDivideLine) {
            final int dividerTop = (height - dividerHeight) / 2;

            for (int i = 0; i < tabCount - 1; i++) {
                View child = getChildAt(i);
                dividerPaint.setColor(tabColorizer.getDividerColor(i));
                canvas.drawLine(child.getRight(), dividerTop, child.getRight(),
                        dividerTop + dividerHeight, dividerPaint);
            }
        }
    }

    /**
     * Draws a rounded box behind the selected tab; it always uses the colour for position 0 and
     * does not blend colours during a scroll.
     */
    private void drawTopIndicator(Canvas canvas){
        if (getChildCount() <= 0) {
            return;
        }

        int color = customColors != null
                ? customColors.getIndicatorColor(0)
                : defaultColors.getIndicatorColor(0);

        indicatorPaint.setColor(color);
        final int height = getHeight() - DensityUtil.dpToPx(getContext(), bottomOffset);
        View selectedTitle = getChildAt(selectedPosition);
        int left = selectedTitle.getLeft();
        int right = selectedTitle.getRight();

        if (positionOffset > 0.0f && selectedPosition < getChildCount() - 1) {

            // Draw the selection partway between the tabs
            View nextTitle = getChildAt(selectedPosition + 1);
            left = (int) (positionOffset * nextTitle.getLeft() +
                    (1.0f - positionOffset) * left);
            right = (int) (positionOffset * nextTitle.getRight() +
                    (1.0f - positionOffset) * right);
        }

        // Padding is taken from the selected child even mid-scroll and is applied to the
        // interpolated edges.
        left = left + selectedTitle.getPaddingLeft();
        right = right - selectedTitle.getPaddingRight();

        int top = selectedTitle.getPaddingTop();
        int bottom = height - selectedTitle.getPaddingBottom();

        indicatorRect.set(left, top, right, bottom);
        // The radius is half the box height, rounded down by the shift; a 41 px box gets radius
        // 20, which gives fully round ends.
        float radius = (bottom - top) >> 1;
        canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);


    }

    /**
     * Later shapes paint over earlier ones where they overlap, so the border lies on top of the
     * indicator's lowest pixels.
     */
    private void drawBottomIndicator(Canvas canvas) {
        final int height = getHeight() - DensityUtil.dpToPx(getContext(), bottomOffset);
        final int tabCount = getChildCount();
        // With fixedOffset 0.5 and a height of 96 px, this gives 48 px dividers.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, fixedOffset), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customColors != null ? customColors : defaultColors;
        // Thick colored underline below the current selection
        drawIndicator(height, tabColorizer, tabCount, canvas);
        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        // Vertical separators between the titles
        drawDividers(height, dividerHeightPx, tabCount, tabColorizer, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When drawing is disabled, nothing is painted, not even the border.
        if(!drawEnabled){
            return;
        }
        if(topIndicator){
            drawTopIndicator(canvas);
        }else{
            drawBottomIndicator(canvas);
        }
    }

    public void setDrawRoundRect(boolean drawRoundRect) {
        this.drawRoundRect = drawRoundRect;
        // Decodes the bitmap on every call, whatever the flag; while drawRoundRect is set, a
        // non-null bitmap is drawn in place of the rounded rectangle.
        this.indicatorBitmap = BitmapUtil.decodeResource(getResources(), R.drawable.space_bar);
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color as an array will lead to the color being used for all
     * tabs. Providing two colors will lead to the first being used for the even tabs, and the second
     * being used for the odd tabs. Providing three colors will lead to the first three being used in
     * turn for successive tabs.
     */
    void setSelectedIndicatorColor(int... colors) {
        // Clearing customColors makes drawing fall back to defaultColors, which this call updates.
        customColors = null;
        defaultColors.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
     * Providing one color as an array will lead to the color being used for all tabs. Providing two
     * colors will lead to the first being used for the even tabs, and the second being used for the
     * odd tabs. Providing three colors will lead to the first three being used in turn for successive
     * tabs.
     */
    void setDividerColor(int... colors) {
        customColors = null;
        defaultColors.setDividerColors(colors);
        invalidate();
    }

    void setShowDivideLine(boolean isShow) {
        // Nothing is invalidated here, so the change appears on the next redraw.
        showDivideLine = isShow;
    }

    public void setSelectedIndicatorWidth(int width) {
        final float density = getResources().getDisplayMetrics().density;
        // Takes dp like the constructor; the new width is used on the next redraw.
        indicatorWidth = (int)(width * density);
    }

    /**
     * Cycles through its arrays by position modulo length: with colours {A, B}, position 3 gets B.
     * An empty array makes the modulo divide by zero and throw ArithmeticException.
     */
    private static class ColorScheme implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            // Keeps the passed array itself; a varargs call with one colour builds a one-element
            // array, which is then used for every position.
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }
}
