/*
 * Reports the screen width in pixels, read from the context's display metrics.
 */
package qa;

import android.content.Context;

/** Sizes of the screen. */
public class DisplayUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
