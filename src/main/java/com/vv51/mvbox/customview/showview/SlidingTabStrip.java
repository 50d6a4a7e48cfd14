/*
 * Keeps the tab row's drawing state and paints it in onDraw; every setter stores its value and
 * calls invalidate, so the next draw uses it. The indicator's place comes from the position and
 * fraction last passed to onViewPagerPageChanged, which onDraw turns into bounds between the
 * selected tab and the next one. Colours come from the custom TabColorizer when one is set, and
 * otherwise from the built-in SimpleTabColorizer. The border and dividers are drawn after the
 * indicator, on top of it.
 */
package com.vv51.mvbox.customview.showview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * The row of tabs of a SlidingTabLayout. Under the selected tab it draws the indicator (moving with
 * the pager's scroll), optionally a thin border along the bottom and dividers between tabs. The
 * indicator is a bar (thickness in dp, or a height in px; its own width or the tab's; raised from
 * the bottom by a distance), or, with setDrawRoundrect, a round rect behind the whole tab, drawn
 * with an image unless setDrawRoundrectNotUseBitmap says to paint it; setRoundRectBgStyle also puts
 * round rects in the unselected colour behind the other tabs.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 1;
    /**
     * Alpha put on the first tab's indicator colour to get the bottom border's colour.
     */
    private static final int DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;
    /**
     * Divider length as a fraction of the strip's height, clamped to 0..1 in onDraw: on a 48 px
     * strip it gives a 24 px line starting 12 px from the top.
     */
    private static final float DEFAULT_DIVIDER_HEIGHT = 0.5f;
    private static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
    private static final int DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;

    private final float density;
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint = new Paint();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final RectF rect = new RectF();

    /**
     * Bar thickness in px, from the constructor's dips; used whenever selectedIndicatorHeight is
     * not positive.
     */
    private int selectedIndicatorThickness;
    private int selectedIndicatorHeight;
    /**
     * When positive, every bar is this many px wide and centred on its tab, which overrides the
     * padding inset of needCalculateMargin.
     */
    private int selectedIndicatorWidth;
    /**
     * Px by which bars and round rects end above the strip's bottom.
     */
    private int heightBottomDistance;
    private boolean drawBottomBorder = true;
    private boolean showDivideLine;
    private boolean needCalculateMargin;
    private boolean drawRoundrect;
    private boolean roundRectNotUseBitmap;
    private boolean roundRectBgStyle;
    private Drawable roundImage;

    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition to the next tab; 0 puts the indicator
     * wholly on the selected tab.
     */
    private float selectionOffset;

    private SlidingTabLayout.TabColorizer customTabColorizer;
    /**
     * Each of its arrays needs at least one colour, since every getter indexes by position modulo
     * the array's length.
     */
    private final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();

    SlidingTabStrip(Context context, int selectedIndicatorThicknessDips) {
        super(context);
        // A LinearLayout does not draw by default, so onDraw would never run without this.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        // The cast truncates: 2 dips at density 2.75 give 5 px.
        selectedIndicatorThickness = (int) (selectedIndicatorThicknessDips * density);
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        dividerPaint.setStrokeWidth((int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
        defaultTabColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
        defaultTabColorizer.setDividerColors(setColorAlpha(Color.BLACK, DEFAULT_DIVIDER_COLOR_ALPHA));
        // With transparent unselected colours, bar mode skips the other tabs, since onDraw draws
        // them only when the alpha is not zero.
        defaultTabColorizer.setUnSelectedColors(Color.TRANSPARENT);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Dropping the custom colorizer lets the default one, which this call changes, take
        // effect; the other colour setters do the same.
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    void setUnSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setUnSelectedColors(colors);
        invalidate();
    }

    void setmSelectedIndicatorHeight(int height) {
        selectedIndicatorHeight = height;
        invalidate();
    }

    void setmSelectedIndicatorWidth(int width) {
        selectedIndicatorWidth = width;
        invalidate();
    }

    void setmHeightBottomDistance(int distance) {
        heightBottomDistance = distance;
        invalidate();
    }

    void isDrawBottomBorder(boolean draw) {
        drawBottomBorder = draw;
        invalidate();
    }

    void setShowDivideLine(boolean show) {
        showDivideLine = show;
        invalidate();
    }

    /** With it, the bar sits under the tab's content only (inside the tab's padding). */
    void setNeedCalculateMargin(boolean needCalculateMargin) {
        this.needCalculateMargin = needCalculateMargin;
        invalidate();
    }

    void setDrawRoundrect(boolean drawRoundrect) {
        this.drawRoundrect = drawRoundrect;
        invalidate();
    }

    void setDrawRoundrectNotUseBitmap(boolean notUseBitmap) {
        // Passing true also turns the round rect on and paints it instead of using the image.
        // Passing false leaves drawRoundrect as it was and goes back to the image.
        this.drawRoundrect = notUseBitmap || drawRoundrect;
        this.roundRectNotUseBitmap = notUseBitmap;
        invalidate();
    }

    void setRoundRectBgStyle(boolean roundRectBgStyle) {
        this.roundRectBgStyle = roundRectBgStyle;
        invalidate();
    }

    void setDrawRoundImage(int resId) {
        setDrawRoundImage(ContextCompat.getDrawable(getContext(), resId));
    }

    void setDrawRoundImage(Drawable drawable) {
        roundImage = drawable;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer colorizer = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;

        // With no tabs, or a selected position past the last tab, onDraw skips the indicator and
        // the other tabs' shapes but still draws the border and dividers.
        if (childCount > 0 && selectedPosition < childCount) {
            // With the background style, every other tab gets a round rect over its full width in
            // its unselected colour, always painted and never the image. A round rect without this
            // style draws nothing behind the other tabs.
            if (drawRoundrect && roundRectBgStyle) {
                for (int i = 0; i < childCount; i++) {
                    if (i != selectedPosition) {
                        View tab = getChildAt(i);
                        drawRoundRect(canvas, tab.getLeft(), tab.getRight(), height, colorizer.getUnSelectedColor(i), false);
                    }
                }
            } else if (!drawRoundrect) {
                // In bar mode the other tabs get a bar in their unselected colour only when that
                // colour is not fully transparent.
                for (int i = 0; i < childCount; i++) {
                    int color = colorizer.getUnSelectedColor(i);
                    if (i != selectedPosition && Color.alpha(color) != 0) {
                        View tab = getChildAt(i);
                        drawBar(canvas, left(tab), right(tab), height, color);
                    }
                }
            }

            View selectedTab = getChildAt(selectedPosition);
            // A round rect spans the whole tab, while a bar uses left() and right() with their
            // inset and fixed-width rules.
            float left = drawRoundrect ? selectedTab.getLeft() : left(selectedTab);
            float right = drawRoundrect ? selectedTab.getRight() : right(selectedTab);
            int color = colorizer.getIndicatorColor(selectedPosition);
            // While scrolling, each edge moves linearly towards the next tab: with tab 0 at
            // 0..100, tab 1 at 100..260 and offset 0.25, the indicator spans 25..140. On the last
            // tab the offset is ignored.
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The offset is the next colour's share, so 0 gives the current colour and 1
                    // gives the next.
                    color = blendColors(nextColor, color, selectionOffset);
                }
                View nextTab = getChildAt(selectedPosition + 1);
                float nextLeft = drawRoundrect ? nextTab.getLeft() : left(nextTab);
                float nextRight = drawRoundrect ? nextTab.getRight() : right(nextTab);
                left = selectionOffset * nextLeft + (1f - selectionOffset) * left;
                right = selectionOffset * nextRight + (1f - selectionOffset) * right;
            }
            if (drawRoundrect) {
                // The image is used unless roundRectNotUseBitmap is set; drawRoundRect paints
                // instead when no image was given.
                drawRoundRect(canvas, left, right, height, color, !roundRectNotUseBitmap);
            } else {
                drawBar(canvas, left, right, height, color);
            }
        }

        if (drawBottomBorder) {
            // The border takes the first tab's indicator colour, whichever tab is selected, with
            // its alpha replaced.
            bottomBorderPaint.setColor(setColorAlpha(colorizer.getIndicatorColor(0), DEFAULT_BOTTOM_BORDER_COLOR_ALPHA));
            canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        }

        if (showDivideLine) {
            final int dividerHeightPx = (int) (Math.min(Math.max(0f, DEFAULT_DIVIDER_HEIGHT), 1f) * height);
            final int separatorTop = (height - dividerHeightPx) / 2;
            // There is one divider at the right edge of each tab but the last, so three tabs give
            // two lines.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                dividerPaint.setColor(colorizer.getDividerColor(i));
                canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
            }
        }
    }

    private float left(View tab) {
        float left = needCalculateMargin ? tab.getLeft() + tab.getPaddingLeft() : tab.getLeft();
        if (selectedIndicatorWidth > 0) {
            // A fixed width centres the bar on the tab: a tab at 100..260 with width 40 gets
            // 160..200.
            left = (tab.getLeft() + tab.getRight() - selectedIndicatorWidth) / 2f;
        }
        return left;
    }

    private float right(View tab) {
        float right = needCalculateMargin ? tab.getRight() - tab.getPaddingRight() : tab.getRight();
        if (selectedIndicatorWidth > 0) {
            right = (tab.getLeft() + tab.getRight() + selectedIndicatorWidth) / 2f;
        }
        return right;
    }

    private void drawBar(Canvas canvas, float left, float right, int height, int color) {
        // A positive px height wins over the dp thickness, and a radius of half the thickness
        // rounds the ends. Height 48, thickness 6 and distance 4 give a bar from 38 to 44.
        int thickness = selectedIndicatorHeight > 0 ? selectedIndicatorHeight : selectedIndicatorThickness;
        float bottom = height - heightBottomDistance;
        indicatorPaint.setColor(color);
        rect.set(left, bottom - thickness, right, bottom);
        canvas.drawRoundRect(rect, thickness / 2f, thickness / 2f, indicatorPaint);
    }

    private void drawRoundRect(Canvas canvas, float left, float right, int height, int color, boolean useImage) {
        // The rect fills the height between the paddings, less heightBottomDistance, and its
        // radius of half that height makes the ends semicircles.
        float top = getPaddingTop();
        float bottom = height - getPaddingBottom() - heightBottomDistance;
        if (useImage && roundImage != null) {
            roundImage.setBounds((int) left, (int) top, (int) right, (int) bottom);
            roundImage.draw(canvas);
            return;
        }
        indicatorPaint.setColor(color);
        rect.set(left, top, right, bottom);
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(rect, radius, radius, indicatorPaint);
    }

    private static int setColorAlpha(int color, int alpha) {
        // Keeps the colour's red, green and blue and replaces its alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** ratio 1 gives color1, 0 gives color2. */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        float a = (Color.alpha(color1) * ratio) + (Color.alpha(color2) * inverseRatio);
        // Each channel mixes linearly and is truncated: ratio 0.25 with channels 200 and 100 gives
        // 125.
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;
        private int[] unSelectedColors;

        @Override
        public int getIndicatorColor(int position) {
            // Colours repeat in order: with three colours, position 4 takes the second.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        @Override
        public int getUnSelectedColor(int position) {
            return unSelectedColors[position % unSelectedColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        void setUnSelectedColors(int... colors) {
            unSelectedColors = colors;
        }
    }
}
