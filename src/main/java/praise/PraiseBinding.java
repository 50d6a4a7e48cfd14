/*
 * Holds the dialog's views in final fields, set once in the constructor, so they cannot be swapped
 * later. It finds no views itself.
 */
package praise;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** The views of the praise dialog's layout (dialog_praise), as PraiseDialogFragment finds them. */
public final class PraiseBinding {

    public final FrameLayout root;
    public final LinearLayout llContainer;
    public final RatingBar ratingBar;
    public final TextView tvPraiseCancel;
    public final TextView tvPraiseStart;

    /**
     * The views are taken in this order: root, container, rating bar, cancel text, start text.
     * Swapping the two TextViews would mix up cancel and start without any error.
     */
    public PraiseBinding(FrameLayout root, LinearLayout llContainer, RatingBar ratingBar,
                         TextView tvPraiseCancel, TextView tvPraiseStart) {
        this.root = root;
        this.llContainer = llContainer;
        this.ratingBar = ratingBar;
        this.tvPraiseCancel = tvPraiseCancel;
        this.tvPraiseStart = tvPraiseStart;
    }
}
