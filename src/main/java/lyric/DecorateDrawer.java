package lyric;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vv51.mvbox.player.ksc.KscLine;

/** Draws a decoration beside the lines of a lyric view (set with KscDisplay.setIDecorateDrawKscItem). */
public interface DecorateDrawer {

    /** The sizes and paints of the main and the other lines, given again when they change. */
    void setTextPaints(float mainTextSize, float subTextSize, Paint mainPaint, Paint subPaint);

    /** How far (px) a main or other line's text is moved aside for the decoration. */
    int getOffset(boolean isMainLine);

    void drawItem(KscLine line, Canvas canvas, float x, float y, boolean slideEnable, boolean isFirstLine);

    void destroy();
}
