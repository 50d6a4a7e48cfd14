package com.vv51.mvbox.svideo.pages.publish;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A publish page shown by SVideoNewPublishActivity; the activity passes its back press and
 * activity results on to it.
 */
public class BasePublishFragment extends Fragment {

    /** Back leaves the publish page. */
    public void handleBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
