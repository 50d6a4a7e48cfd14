/*
 * Holds the inflated version-update dialog's views: the root frame, the content container and the
 * action and cancel texts, each given once through the constructor.
 */
package items;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The version-update dialog's views (dialog_version_update): its container, action and cancel. */
public final class ItemProxyAppBinding implements ViewBinding {

    public final FrameLayout root;
    public final LinearLayout llContainer;
    public final TextView tvAction;
    public final TextView tvCancel;

    public ItemProxyAppBinding(FrameLayout root, LinearLayout llContainer, TextView tvAction, TextView tvCancel) {
        this.root = root;
        this.llContainer = llContainer;
        this.tvAction = tvAction;
        this.tvCancel = tvCancel;
    }

    @Override
    public FrameLayout getRoot() {
        // The frame layout is the top of the dialog's layout, the view the dialog shows.
        return root;
    }
}
