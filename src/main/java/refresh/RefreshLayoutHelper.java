package refresh;

/**
 * The page of a refresh-and-load-more list to ask for next: the first page (1) after a refresh, one
 * more for each load-more, and back one step when a load-more failed or gave nothing more.
 */
public class RefreshLayoutHelper {

    private int pageSize = 20;
    private int pageIndex = 1;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int pageSize() {
        return pageSize;
    }

    public int pageIndex() {
        return pageIndex;
    }

    public void resetPage() {
        pageIndex = 1;
    }

    public void nextPage() {
        pageIndex++;
    }

    public void revertPage() {
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
