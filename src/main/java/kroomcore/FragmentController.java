/*
 * Wraps the activity's support fragment manager to add a fragment into a container or remove it.
 * Each change runs in its own transaction, committed with state loss allowed, so calls after the
 * state is saved do not throw but may be lost on restore.
 */
package kroomcore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Adds and removes a screen's fragments in its container. */
public class FragmentController {
    private final FragmentActivity mActivity;

    public FragmentController(FragmentActivity activity) {
        mActivity = activity;
    }

    public void addFragment(int containerId, Fragment fragment) {
        mActivity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
