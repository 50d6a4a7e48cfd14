package a90;

import androidx.fragment.app.Fragment;

/**
 * The social tab's page of search results (its result list is not in the tree: a bare page that
 * keeps the text searched for).
 */
public class SearchResultFragment extends Fragment {

    private String keyword = "";

    public void search(String keyword) {
        this.keyword = keyword;
    }

    public void clearResult() {
        keyword = "";
    }
}
