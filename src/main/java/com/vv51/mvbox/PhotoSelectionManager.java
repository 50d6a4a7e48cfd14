package com.vv51.mvbox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens a fragment as a page of its own over an activity's content (on the back stack, so back
 * closes it), and closes such a page.
 */
public final class PhotoSelectionManager {

    private PhotoSelectionManager() {
    }

    public static void open(FragmentActivity activity, Fragment page) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page)
                .addToBackStack(page.getClass().getName())
                .commitAllowingStateLoss();
    }

    public static void close(Fragment page) {
        if (page.isAdded()) {
            page.getParentFragmentManager().popBackStack();
        }
    }
}
