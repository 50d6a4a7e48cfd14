package u50;

import android.content.Context;
import android.widget.FrameLayout;

/** The shadow layer of the page a bubble opens on: the page's kept getBackGroundView(). */
public final class FrameUtil {

    private FrameUtil() {
    }

    /** The page's shadow FrameLayout, or null when the page has none. */
    public static FrameLayout getShadowLayout(Context context) {
        try {
            Object view = context.getClass().getMethod("getBackGroundView").invoke(context);
            return view instanceof FrameLayout ? (FrameLayout) view : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
