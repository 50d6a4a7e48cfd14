package textspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws a label (such as "expand" after a folded comment) in place of the text it covers, after a
 * left margin, in the text's own paint.
 */
public class ShowTextSpan extends ReplacementSpan {

    private final String text;
    private int leftMargin;

    public ShowTextSpan(Context context, String text) {
        this.text = text;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    @Override
    public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return leftMargin + (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, x + leftMargin, y, paint);
    }
}
