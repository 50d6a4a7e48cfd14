/*
 * Wraps the subscribe preview's layout, looking up the pager, the two tap areas, the continue
 * button, the loading text and the restricted-continue text once, when the binding is built.
 */
package xb;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.customview.LoadingTextView;

/** Binding of the subscribe preview (layout activity_subscribe_preview): the story pager, its tap halves and buttons. */
public final class PreviewBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ViewPager2 viewpager;
    public final View viewLeft;
    public final View viewRight;
    public final Button continueBtn;
    public final LoadingTextView ltView;
    public final TextView continueWithRestrictions;

    /**
     * findViewById returns null for an id that is not in the layout, so here a missing view leaves
     * its field null instead of causing a throw as in the other bindings.
     */
    private PreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        viewpager = rootView.findViewById(R.id.viewpager);
        viewLeft = rootView.findViewById(R.id.view_left);
        viewRight = rootView.findViewById(R.id.view_right);
        continueBtn = rootView.findViewById(R.id.continue_btn);
        ltView = rootView.findViewById(R.id.lt_view);
        continueWithRestrictions = rootView.findViewById(R.id.continue_with_restrictions);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied and nothing
        // attaches the root; the root must be a FrameLayout for the cast.
        return new PreviewBinding((FrameLayout) inflater.inflate(R.layout.activity_subscribe_preview, null, false));
    }
}
