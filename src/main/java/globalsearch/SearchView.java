package globalsearch;

import association.SearchResponse;

/** The search screen that the search presenter hands the suggestions for the typed words to. */
public interface SearchView {

    void onSearchResult(SearchResponse response);
}
