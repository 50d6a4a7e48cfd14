/*
 * A drawable that writes its text line by line from the top-left of its bounds, red for an error
 * or blue otherwise, at text size 24. Alpha and color filter both go to its single paint.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** The text an element shows over its views in debug builds, red for a build error. */
public class DebugForeground extends Drawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DebugForeground(boolean error, String text) {
        this.text = text;
        paint.setColor(error ? Color.RED : Color.BLUE);
        paint.setTextSize(24);
    }

    @Override
    public void draw(Canvas canvas) {
        // The ascent is negative, so subtracting it puts the first line's top at the bounds' top
        // rather than its baseline. Each later line moves down by one font spacing.
        float y = getBounds().top - paint.ascent();
        for (String line : text.split("\n")) {
            canvas.drawText(line, getBounds().left, y, paint);
            y += paint.getFontSpacing();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
