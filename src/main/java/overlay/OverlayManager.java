package overlay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

/**
 * Shows pictures (files) over a page in a full-screen dialog; a tap closes it. The page attaches
 * itself while it lives: only an attached page can show one.
 */
public final class OverlayManager {

    /** When the overlay opens and when it is closed. */
    public interface Callback {
        void onCreate();

        void onDismiss();
    }

    private static final OverlayManager INSTANCE = new OverlayManager();

    private Activity attached;
    private Dialog dialog;

    private OverlayManager() {
    }

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        attached = activity;
    }

    public void detach(Activity activity) {
        if (attached == activity) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            attached = null;
        }
    }

    /** cancelable: back closes it too. */
    public void show(Activity activity, List<String> paths, boolean cancelable, Callback callback) {
        if (activity != attached || activity.isFinishing() || paths == null || paths.isEmpty()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        for (String path : paths) {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            content.addView(image);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        if (dialog != null && dialog.isShowing()) {
            // The page stays covered by the new overlay, so the old one's close is not reported.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        Dialog shown = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog = shown;
        dialog.setContentView(scroll);
        dialog.setCancelable(cancelable);
        content.setOnClickListener(v -> shown.dismiss());
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onCreate();
        }
    }
}
