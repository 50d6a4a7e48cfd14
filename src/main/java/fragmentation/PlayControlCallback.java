/*
 * Wraps a FragmentActivity's support fragment manager: lookups read it directly, and add, show and
 * hide each commit one transaction of their own.
 */
package fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The fragment helper of a base activity: it keeps its activity and works on its fragment manager. */
public class PlayControlCallback implements CareGroupTable {
    private final FragmentActivity activity;

    public PlayControlCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void add(int containerId, String tag, Fragment fragment) {
        // commit only schedules the transaction, so findFragmentByTag for this tag can return null
        // until the manager runs it; commit also throws once the activity has saved its state.
        getFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    @Override
    public void show(Fragment fragment) {
        getFragmentManager().beginTransaction().show(fragment).commit();
    }

    @Override
    public void hide(Fragment fragment) {
        getFragmentManager().beginTransaction().hide(fragment).commit();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
