/*
 * Each call runs its own transaction on the activity's support fragment manager and commits it
 * immediately.
 */
package aq;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Keeps several fragments of an activity in their containers and shows one at a time.
 */
public class FragmentSwitcher {

    private final FragmentActivity activity;

    public FragmentSwitcher(FragmentActivity activity) {
        this.activity = activity;
    }

    public void add(int containerId, Fragment fragment) {
        // commitNowAllowingStateLoss applies the change before returning and does not throw after
        // state is saved, though the change may then be lost. It cannot be added to the back
        // stack.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
    }

    /**
     * Hiding keeps the fragment attached with its state, so show can bring it back without
     * re-adding it.
     */
    public void hide(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
    }

    public void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
    }
}
