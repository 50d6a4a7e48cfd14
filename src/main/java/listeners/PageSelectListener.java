package listeners;

/** Told which page (by its id) became the one shown. */
public interface PageSelectListener {
    void onPageSelect(long pageId);
}
