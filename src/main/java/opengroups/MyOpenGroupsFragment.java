package opengroups;

import androidx.fragment.app.Fragment;

/**
 * The user's own open groups page of OpenGroupListActivity (its list, MyOpenGroupAdapter, waits
 * in src/pending/java: a bare page for now).
 */
public class MyOpenGroupsFragment extends Fragment {
}
