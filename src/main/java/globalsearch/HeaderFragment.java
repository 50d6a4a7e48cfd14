package globalsearch;

import androidx.fragment.app.Fragment;

/** The header above the search screen's content (fl_global_search_header). */
public class HeaderFragment extends Fragment {

    public static HeaderFragment newInstance() {
        return new HeaderFragment();
    }
}
