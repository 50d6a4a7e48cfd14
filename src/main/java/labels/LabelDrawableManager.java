package labels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The noble and family labels next to a live user's name, kept by their key. The labels' art and
 * its address are not in the tree: a label is its text on a rounded tag, made when it is
 * "downloaded"; the callback is told on the main thread as a finished download would be.
 */
public class LabelDrawableManager {
    private static final LabelDrawableManager INSTANCE = new LabelDrawableManager();

    private final Map<String, Drawable> drawables = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onLoaded();
    }

    public static LabelDrawableManager getInstance() {
        return INSTANCE;
    }

    /** The label kept under the key, or null when it is not made yet. */
    public synchronized Drawable findDrawable(Context context, String key, long userId, String text) {
        return drawables.get(key);
    }

    /** The label kept under the key, made now when it is not yet. */
    public synchronized Drawable getDrawable(Context context, String key, long userId, String text) {
        Drawable drawable = drawables.get(key);
        if (drawable == null) {
            drawable = new LabelDrawable(context, text);
            drawables.put(key, drawable);
        }
        return drawable;
    }

    /** Makes the label and keeps it under the key; the type (1 from the callers) is kept only. */
    public void downloadDrawable(Context context, long userId, String text, String key, int type, Callback callback) {
        getDrawable(context, key, userId, text);
        if (callback != null) {
            handler.post(callback::onLoaded);
        }
    }

    private static class LabelDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final String text;
        private final float density;
        private final int width;
        private final int height;

        LabelDrawable(Context context, String text) {
            this.text = text == null ? "" : text;
            this.density = context.getResources().getDisplayMetrics().density;
            paint.setTextSize(10 * density);
            Rect textBounds = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
            width = textBounds.width() + (int) (8 * density);
            height = (int) (16 * density);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            rect.set(b);
            int alpha = paint.getAlpha();
            paint.setColor(Color.parseColor("#FFB04A"));
            paint.setAlpha(alpha);
            canvas.drawRoundRect(rect, b.height() / 2f, b.height() / 2f, paint);
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, b.left + 4 * density, b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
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
}
