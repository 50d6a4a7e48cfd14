package r40;

/** Loads the user's collected albums page by page. */
public interface MyCollectionPresenter {

    /** refresh: the first page again; else the next one. */
    void loadData(boolean refresh);
}
