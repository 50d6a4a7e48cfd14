package fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** An activity's fragment helper as its subclasses see it: its fragments by tag, added, shown and hidden. */
public interface CareGroupTable {
    Fragment findFragmentByTag(String tag);

    void add(int containerId, String tag, Fragment fragment);

    void show(Fragment fragment);

    void hide(Fragment fragment);

    FragmentManager getFragmentManager();
}
