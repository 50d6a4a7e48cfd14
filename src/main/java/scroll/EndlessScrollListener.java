package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Calls onLoadMore once when a downward scroll comes within the given number of items of the list's end. */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final int threshold;
    private boolean loading;
    private boolean loadMoreEnabled = true;

    public EndlessScrollListener(int threshold) {
        this.threshold = threshold;
    }

    public abstract void onLoadMore(RecyclerView view, int dx, int dy);

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Called once a page has answered: it also ends the load in progress. */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        this.loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!loadMoreEnabled || loading || dy <= 0
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm.findLastVisibleItemPosition() + threshold >= lm.getItemCount()) {
            loading = true;
            onLoadMore(recyclerView, dx, dy);
        }
    }
}
