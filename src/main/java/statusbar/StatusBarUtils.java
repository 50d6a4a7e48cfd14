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
}
