package dialoglayout;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Lays out a sheet once its root is laid out: the container in the root takes the given width and
 * the dialog's window the height of the activity's view (contentId) it covers.
 */
public class ContainerLayoutRunnable implements Runnable {
    private final View rootView;
    private final Dialog dialog;
    private final Activity activity;
    private final int contentId;
    private final int containerId;
    private final int width;

    public ContainerLayoutRunnable(View rootView, Dialog dialog, Activity activity, int contentId, int containerId, int width) {
        this.rootView = rootView;
        this.dialog = dialog;
        this.activity = activity;
        this.contentId = contentId;
        this.containerId = containerId;
        this.width = width;
    }

    @Override
    public void run() {
        View container = rootView.findViewById(containerId);
        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = width;
            container.setLayoutParams(params);
        }
        View content = activity == null ? null : activity.findViewById(contentId);
        Window window = dialog == null ? null : dialog.getWindow();
        if (content != null && window != null && content.getHeight() > 0) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, content.getHeight());
        }
    }
}
