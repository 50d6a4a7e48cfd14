package icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The fans club badge of a chat line: the club's name and the fan's level on a rounded tag. Its
 * art per show type is not in the tree: a plain tag (type 2 a darker one).
 */
public class FansClubDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int color;
    private final float density;
    private final RectF rect = new RectF();

    public FansClubDrawable(Context context, int showType, int level, String groupName) {
        this.text = groupName + " " + level;
        this.color = showType == 2 ? Color.parseColor("#FF7A2E") : Color.parseColor("#FFB04A");
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Measures the tag: its bounds hold the text with a padding. */
    public void prepare() {
        paint.setTextSize(10 * density);
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int padding = (int) (4 * density);
        setBounds(0, 0, textBounds.width() + 2 * padding, (int) (16 * density));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        rect.set(b);
        paint.setColor(color);
        canvas.drawRoundRect(rect, b.height() / 2f, b.height() / 2f, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = b.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, b.left + 4 * density, baseline, paint);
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
