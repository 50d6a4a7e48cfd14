package searchui;

/** What a search box asks of its page: search for the typed words, or drop the search. */
public interface SearchPresenter {

    void search(String keyword);

    void cancel();
}
