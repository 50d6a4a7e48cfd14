package statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.vv51.base.util.StatusBarHelper;
import com.vv51.mvbox.util.DensityUtil;

/** Status bar helpers of views that lay themselves out under a transparent bar. */
public class StatusBarUtils {

    /** Makes the status bar of the view's activity transparent, the page drawing under it. */
    public static void applyTransparentStatusBar(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            StatusBarHelper.applyDialogWindow(((Activity) context).getWindow());
        }
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }

    /** Whether the page's content starts below the status bar (the window neither translucent under it nor laid out under it). */
    public static boolean needsStatusBarOffset(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return false;
        }
        android.view.Window window = ((Activity) context).getWindow();
        return (window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0
                && (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0;
    }
}
