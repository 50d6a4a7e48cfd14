/*
 * Draws a page indicator for a ViewPager. setViewPager hooks a listener that redraws on each page
 * selection, onMeasure sizes the view from the page count, radius and spacing, and onDraw places
 * the dots. The page count is read from the pager's adapter at each measure and each draw.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of its ViewPager, centred in the view: the current page's dot is
 * filled, the others are outlined. The dots' radius and the distance between their centres are set
 * by the caller (px); the colours are white, as the tree gives none.
 */
public class CirclePageIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius = 4;
    private float spacing = 16;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A selection changes only which dot is filled, so a redraw is enough and no new
            // layout is requested.
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The 1 px outline straddles the circle's edge, and the 2 px that onMeasure adds to the
        // dot diameter leaves room for it.
        strokePaint.setStrokeWidth(1);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setmSpacing(float spacing) {
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the old pager so its page changes stop redrawing this view; passing null
        // only detaches.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // For 5 pages, spacing 16 and radius 4, this gives 4 * 16 + 8 + 2 = 74 px plus padding;
        // with no pages, only the padding remains.
        int width = (int) Math.ceil(count == 0 ? 0 : (count - 1) * spacing + 2 * radius + 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius + 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // Returning on 0 also means viewPager is non-null below, since a positive count needs a
        // pager with an adapter.
        if (count == 0) {
            return;
        }
        float rowWidth = (count - 1) * spacing;
        // The row is centred on the full view width, padding ignored: a width of 100 with 5 pages
        // gives rowWidth 64, startX 18, and dots at 18, 34, 50, 66 and 82.
        float startX = (getWidth() - rowWidth) / 2f;
        float cy = getHeight() / 2f;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, i == current ? fillPaint : strokePaint);
        }
    }
}
