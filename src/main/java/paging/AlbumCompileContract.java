package paging;

/** Paging state of a list request: the page size and the current page, counted from 1. */
public class AlbumCompileContract {
    private int viewNumber;
    private int currentPage = 1;

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void nextPage() {
        currentPage++;
    }

    /** Back to the first page; the page size stays. */
    public void reset() {
        currentPage = 1;
    }
}
