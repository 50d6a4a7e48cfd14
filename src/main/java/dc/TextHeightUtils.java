package dc;

import android.graphics.Paint;

public class TextHeightUtils {

    /** Height of one line of text drawn with the paint (descent minus ascent). */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
