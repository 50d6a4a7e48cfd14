package fx;

/** Loads the find page. */
public interface NewFindPresenter {

    /** firstLoad: the page's first load (else a pull to refresh). */
    void loadData(boolean firstLoad);
}
