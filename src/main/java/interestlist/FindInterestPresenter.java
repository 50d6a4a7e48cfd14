package interestlist;

/** The interest page's presenter: first page, refresh, next page. */
public interface FindInterestPresenter {
    void start();

    void refresh();

    void loadMore();
}
