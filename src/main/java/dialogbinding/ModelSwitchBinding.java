/*
 * Holds the mode switch dialog's views as final fields, each set once by the constructor; the root
 * LinearLayout is also what getRoot hands back as the binding's root.
 */
package dialogbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The mode switch dialog's views (dialog_model_switch) that ModelSwitchDialog uses. */
public final class ModelSwitchBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView ivAppSelect;
    public final ImageView ivClose;
    public final ImageView ivGlobalSelect;
    public final LinearLayout llAppLayout;
    public final LinearLayout llGlobalLayout;
    public final TextView tvEdit;

    /**
     * Arguments must come in the declared order: the three ImageViews and the two LinearLayouts
     * share types, so swapping them still compiles but binds the wrong views.
     */
    public ModelSwitchBinding(LinearLayout root, ImageView ivAppSelect, ImageView ivClose, ImageView ivGlobalSelect,
                              LinearLayout llAppLayout, LinearLayout llGlobalLayout, TextView tvEdit) {
        this.root = root;
        this.ivAppSelect = ivAppSelect;
        this.ivClose = ivClose;
        this.ivGlobalSelect = ivGlobalSelect;
        this.llAppLayout = llAppLayout;
        this.llGlobalLayout = llGlobalLayout;
        this.tvEdit = tvEdit;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
