package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** A view's descendant with an id, or null (what the view-binding classes look their views up with). */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
