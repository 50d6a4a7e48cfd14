/*
 * Builds one popup around one image view on the first bind and reuses both on every later bind.
 * Only the picture and the stored path change. The popup is shown or closed only when it exists
 * and its state differs.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

/** A small popup under an anchor view showing a picture's preview. */
public class TipPopupHelper {

    private final Context context;
    private final View anchor;
    private PopupWindow popup;
    private BaseSimpleDrawee image;
    private String path;

    public TipPopupHelper(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    /** Whether the popup already shows this picture. */
    public boolean isBound(String path) {
        // A null path never counts as bound, even right after bind(null).
        return path != null && path.equals(this.path);
    }

    public void bind(String path) {
        this.path = path;
        // The image view is created only once, because the popup keeps the same view as its
        // content.
        if (popup == null) {
            image = new BaseSimpleDrawee(context);
            popup = new PopupWindow(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        FrescoImageLoader.loadImage(image, path);
    }

    public void show() {
        // This waits until the anchor is attached to a window, since the popup needs the anchor's
        // window to drop down under.
        if (popup != null && !popup.isShowing() && anchor.getWindowToken() != null) {
            popup.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
