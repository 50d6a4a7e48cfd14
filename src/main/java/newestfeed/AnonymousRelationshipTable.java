package newestfeed;

/** The newest page's presenter: first page, refresh, next page. */
public interface AnonymousRelationshipTable {
    void start();

    void refresh();

    void loadMore();
}
