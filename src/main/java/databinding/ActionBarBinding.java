/*
 * Gives typed access to an action bar layout's views. bind casts the given root to a FrameLayout
 * and looks up the back button, title and extra button by id once, so callers then reach them as
 * fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valviza.unblock.free.accelerator.top.R;

/** Binding of the accelerator's action bar with a back and an extra button (layout action_bar). */
public final class ActionBarBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView backButton;
    public final TextView title;
    public final ImageView extraButton;

    private ActionBarBinding(FrameLayout rootView, ImageView backButton, TextView title, ImageView extraButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.extraButton = extraButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        // No lookup is checked here: findViewById returns null for an id it doesn't find, and that
        // null lands in the field. A root that is not a FrameLayout throws ClassCastException.
        return new ActionBarBinding((FrameLayout) rootView, rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.action_bar_title), rootView.findViewById(R.id.extra_button));
    }
}
