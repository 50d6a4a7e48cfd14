/*
 * Holds the three views of one dialog layout as a ViewBinding: a frame root, a linear container
 * and an action text view, all fixed at construction.
 */
package screens;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The forbidden dialog's views (dialog_forbidden): its container and action. */
public final class ActivityBinding implements ViewBinding {

    public final FrameLayout root;
    public final LinearLayout llContainer;
    public final TextView tvAction;

    public ActivityBinding(FrameLayout root, LinearLayout llContainer, TextView tvAction) {
        this.root = root;
        this.llContainer = llContainer;
        this.tvAction = tvAction;
    }

    /**
     * Returns the same frame given to the constructor, typed as FrameLayout rather than View.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
