package titlebarapi;

import android.view.View;
import android.view.ViewGroup;

import feedtitlebar.TitleBarView;

/** Whether a title bar's parts take touches: each view of the bar is enabled or disabled. */
public final class TitleBarTouchHelper {

    private TitleBarTouchHelper() {
    }

    public static void setInteractive(TitleBarView bar, boolean interactive) {
        View view = bar.getView();
        if (view instanceof ViewGroup) {
            setEnabled((ViewGroup) view, interactive);
        }
    }

    private static void setEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
