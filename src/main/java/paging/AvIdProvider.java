package paging;

/**
 * The paging of a room list asked by cursor: the offset of the next page (0 after a refresh, one
 * page further for each load-more), the page size, and whether more pages are left.
 */
public class AvIdProvider {

    private int pageSize;
    private int cursor;
    private boolean hasMore = true;

    public AvIdProvider(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCursor() {
        return cursor;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** A refresh: back to the first page. */
    public void finishRefresh() {
        cursor = 0;
        hasMore = true;
    }

    /** A load-more: the page after the last one asked, while there is one. */
    public void finishLoadMore() {
        if (hasMore) {
            cursor += pageSize;
        }
    }

    public void setNoMore() {
        hasMore = false;
    }
}
