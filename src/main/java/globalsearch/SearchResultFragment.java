package globalsearch;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.musicbox.newsearch.SearchRequest;

/** The results of the search last started, page by page from the first. */
public class SearchResultFragment extends Fragment {

    private SearchRequest request;
    private int page;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    /** Starts request anew from its first page. */
    public void search(SearchRequest request) {
        this.request = request;
        page = 1;
    }

    /** Whether no page past the first has been shown for the current search. */
    public boolean isFirstPage() {
        return page <= 1;
    }
}
