/*
 * Hosts one content page in a dialog pinned to the bottom of the screen. show() keeps the content
 * in a field and shows the dialog under a fixed tag. onCreateView builds an empty FrameLayout with
 * a generated id, and onViewCreated puts the content into that frame as a child fragment. onStart
 * makes the window full width at the bottom edge.
 */
package y9;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A room's bottom dialog showing one content page (an AnonymousRelationshipTable) in its child fragments. */
public class ContentDialog extends DialogFragment {

    private static final String TAG = "room_content_dialog";
    /**
     * Only show() sets this, and it lives only in memory, not in the arguments, so a dialog the
     * system rebuilds sees null here.
     */
    private AnonymousRelationshipTable content;

    public static ContentDialog show(FragmentManager manager, AnonymousRelationshipTable content) {
        ContentDialog dialog = new ContentDialog();
        dialog.content = content;
        dialog.show(manager, TAG);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The generated id is the container that onViewCreated passes to replace(); without an id
        // the child fragment would have no place to attach.
        root.setId(View.generateViewId());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog rebuilt by the system has no content to show: it closes.
        if (content == null) {
            dismissAllowingStateLoss();
            return;
        }
        // commitNow runs the replace synchronously instead of queuing it for later.
        getChildFragmentManager().beginTransaction().replace(view.getId(), content).commitNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is checked for null before its window is read.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, height taken from the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismissDialog() {
        // Unlike dismiss(), this does not throw when called after the state has been saved.
        dismissAllowingStateLoss();
    }
}
