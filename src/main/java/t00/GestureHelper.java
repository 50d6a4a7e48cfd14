package t00;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/** Tells a landscape video's drag apart: a seek, or brightness (left half) or volume (right half). */
public final class GestureHelper {

    private GestureHelper() {
    }

    /**
     * One gesture from its down point: -1 not known yet, 0 horizontal seek, 1 brightness, 2 volume.
     * The scroll range (brightness, volume) is the screen's height, a seek spans its width.
     */
    public static class GestureState {

        private final int screenWidth;
        private final int screenHeight;
        private final int touchSlop;
        private float downX;
        private float downY;
        private int gestureType = -1;

        public GestureState(Activity activity) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
            screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        public void setDownPoint(float x, float y) {
            downX = x;
            downY = y;
            gestureType = -1;
        }

        /** Decides the gesture once the finger has moved past the touch slop. */
        public void detectGesture(float x, float y) {
            float dx = Math.abs(x - downX);
            float dy = Math.abs(y - downY);
            if (dx < touchSlop && dy < touchSlop) {
                return;
            }
            if (dx > dy) {
                gestureType = 0;
            } else {
                gestureType = downX < screenWidth / 2f ? 1 : 2;
            }
        }

        public int getGestureType() {
            return gestureType;
        }

        public int getScrollRange() {
            return screenHeight;
        }

        /** The width a seek drag spans. */
        public int getPlayScrollStart() {
            return screenWidth;
        }
    }
}
