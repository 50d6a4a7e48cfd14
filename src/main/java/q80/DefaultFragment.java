package q80;

import androidx.fragment.app.Fragment;

/**
 * The social tab's page shown when no search runs (its message list is not in the tree: a bare
 * page for now).
 */
public class DefaultFragment extends Fragment {

    /** Drops what a search left on the page; the bare page holds none. */
    public void clearSearch() {
    }
}
