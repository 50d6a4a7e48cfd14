package geometry;

import android.graphics.RectF;

/** Rectangle helpers of the record pages. */
public final class RectUtil {

    private RectUtil() {
    }

    /**
     * The largest rectangle of the given aspect ratio (width / height) that fits in a view of the
     * given size below its top offset, inside the padding, centred in the room left.
     */
    public static RectF calcFitRect(float aspectRatio, int viewWidth, int viewHeight, int topOffset, int padding) {
        float roomWidth = Math.max(0, viewWidth - 2f * padding);
        float roomHeight = Math.max(0, viewHeight - topOffset - 2f * padding);
        float width = roomWidth;
        float height = aspectRatio > 0 ? width / aspectRatio : roomHeight;
        if (height > roomHeight) {
            height = roomHeight;
            width = height * aspectRatio;
        }
        float left = padding + (roomWidth - width) / 2;
        float top = topOffset + padding + (roomHeight - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }
}
