package display;

import android.content.Context;

import com.vv51.mvbox.util.DensityUtil2;

/**
 * dp to pixels, under the names the views call.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil2.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil2.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil2.dip2px(context, dp);
    }

    public static int b(Context context, float dp) {
        return DensityUtil2.dip2px(context, dp);
    }

    /** A pixel size: at least one pixel for any positive dp. */
    public static int dpToPxSize(Context context, float dp) {
        float px = DensityUtil2.dp2pxF(context, dp);
        int size = (int) (px + 0.5f);
        return size == 0 && px > 0 ? 1 : size;
    }

    public static int dp2pxRound(Context context, float dp) {
        return Math.round(DensityUtil2.dp2pxF(context, dp));
    }
}
