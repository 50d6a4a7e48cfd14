package t80;

import com.vv51.mvbox.conf.Conf;

/**
 * The paging of a work's past gifts (PastGiftPresenter): the page index the next request asks for
 * (from 0) and the page size (the limit). {@link #reset()} goes back to the first page,
 * {@link #advance()} on to the next, {@link #rollback()} back when that request failed.
 */
public abstract class PastGiftPager {

    protected final Conf conf;
    private int pageIndex;
    private int limit = 20;

    protected PastGiftPager(Conf conf) {
        this.conf = conf;
    }

    /** The address of the current page. */
    public abstract String buildUrl();

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPageSize() {
        return limit;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void reset() {
        pageIndex = 0;
    }

    public void advance() {
        pageIndex++;
    }

    public void rollback() {
        if (pageIndex > 0) {
            pageIndex--;
        }
    }
}
