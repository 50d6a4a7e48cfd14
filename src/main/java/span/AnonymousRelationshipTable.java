/*
 * Draws an ImageSpan's icon marginLeft pixels to the right and widens the reported size by the
 * same amount, so the text after it moves along too. marginLeft stays 0 until setMarginLeft is
 * called, which gives plain ImageSpan behaviour.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon span drawn marginLeft px after the text before it; the margin counts in its width. */
public class AnonymousRelationshipTable extends ImageSpan {

    private int marginLeft;

    public AnonymousRelationshipTable(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + marginLeft;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Only x is shifted; the vertical placement stays the ImageSpan's own.
        super.draw(canvas, text, start, end, x + marginLeft, top, y, bottom, paint);
    }
}
