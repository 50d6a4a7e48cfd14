package request;

import com.vv51.mvbox.conf.Conf;

/**
 * The paging of a visitors list (the recent visitors page's space and works lists): the page the
 * next request asks for, its size and the request's timeout. {@link #reset()} moves on to the next
 * page before a load-more; {@link #rollback()} steps back when that load-more failed. The page
 * is given as the index of its first row (the visitors address's {@code beginIndex}).
 */
public abstract class VisitorRequest {

    public static final int PAGE_SIZE = 20;

    protected final Conf conf;
    private int pageNo;
    private int timeoutSeconds;

    protected VisitorRequest(Conf conf) {
        this.conf = conf;
    }

    /** The address of the current page. */
    public abstract String buildUrl();

    /** The index of the current page's first row. */
    public int getPage() {
        return pageNo * PAGE_SIZE;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public VisitorRequest setTimeout(int seconds) {
        timeoutSeconds = seconds;
        return this;
    }

    /** On to the next page. */
    public void reset() {
        pageNo++;
    }

    /** Back to the page before the last {@link #reset()}. */
    public void rollback() {
        if (pageNo > 0) {
            pageNo--;
        }
    }
}
