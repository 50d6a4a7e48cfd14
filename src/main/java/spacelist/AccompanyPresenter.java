package spacelist;

/** Loads the accompaniments a user uploaded, page by page. */
public interface AccompanyPresenter {

    /** refresh: from the first page, else the next one; showLoading: the page shows its loading view. */
    void loadData(boolean refresh, boolean showLoading);
}
