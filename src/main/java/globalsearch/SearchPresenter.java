package globalsearch;

/** Asks for the suggestions of the typed words; they come back to the SearchView. */
public interface SearchPresenter {

    void search(String keyword);
}
