package entertype;

/** How a feed page was entered, and so whether its list may refresh and load more. */
public interface AvIdProvider {

    String getEnterType();

    boolean isRefreshSupported();

    boolean isLoadMoreSupported();

    boolean blocksLoadMore();

    boolean suppressesLoadMore();
}
