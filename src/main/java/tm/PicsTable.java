package tm;

/** The page that holds a HomeLiveRecyclerView and says whether the list runs its own vertical scroll check. */
public interface PicsTable {

    /** False while the page keeps the list scrollable in every direction. */
    boolean isScrollControlEnabled();
}
