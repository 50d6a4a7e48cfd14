package spacelist;

/** Loads a space's chorus works page by page. */
public interface ChorusPresenter {

    /** refresh: from the first page, else the next one; showLoading: the page shows its loading view. */
    void loadData(boolean refresh, boolean showLoading);

    /** The row at position leaves the list. */
    void deleteItem(int position);
}
