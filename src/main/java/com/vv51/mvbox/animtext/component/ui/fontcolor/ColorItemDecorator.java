/*
 * Draws a ring around whichever child's adapter position equals the index given by the provider.
 * The position is read on each draw, so the provider can be a method reference such as an
 * adapter's getSelectedIndex, and a redraw of the list moves the ring. Nothing is drawn until a
 * provider is set.
 */
package com.vv51.mvbox.animtext.component.ui.fontcolor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.IntSupplier;

/**
 * Rings the selected swatch of a colour list: a circle of the given stroke width and colour, the
 * given gap outside the swatch. The selected adapter position is asked for at each draw.
 */
public class ColorItemDecorator extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;
    private final int gap;
    private IntSupplier selectedIndexProvider;

    public ColorItemDecorator(int strokeWidth, int strokeColor, int gap) {
        this.strokeWidth = strokeWidth;
        this.gap = gap;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
    }

    public void setSelectedIndexProvider(IntSupplier provider) {
        this.selectedIndexProvider = provider;
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    /**
     * onDrawOver runs after the children are drawn, so the ring lies on top of the swatches.
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (selectedIndexProvider == null) {
            return;
        }
        int selected = selectedIndexProvider.getAsInt();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != selected) {
                continue;
            }
            // The translation is added so the ring follows a child that is being animated or
            // shifted.
            float cx = (child.getLeft() + child.getRight()) / 2f + child.getTranslationX();
            float cy = (child.getTop() + child.getBottom()) / 2f + child.getTranslationY();
            // The stroke is centred on the circle's path, so half its width is added. For a 40×40
            // child, a gap of 4 and a stroke of 2, the radius is 20 + 4 + 1 = 25, the inner edge
            // sits at 24, and that leaves exactly the gap outside the swatch.
            float radius = Math.min(child.getWidth(), child.getHeight()) / 2f + gap + strokeWidth / 2f;
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
