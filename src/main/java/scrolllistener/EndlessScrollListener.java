package scrolllistener;

/** The interest page's form of scroll.EndlessScrollListener: setEnabled switches load-more. */
public abstract class EndlessScrollListener extends scroll.EndlessScrollListener {
    public EndlessScrollListener(int threshold) {
        super(threshold);
    }

    public void setEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }
}
