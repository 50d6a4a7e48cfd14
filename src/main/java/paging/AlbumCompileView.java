package paging;

import java.util.List;

/**
 * Told when a page that a room pager asked its list for has come: whether it was the first page,
 * whether more are left, and all the rooms the list holds now, as pages of the pager.
 */
public interface AlbumCompileView<T> {

    void loadComplete(boolean refresh, boolean hasMore, List<T> data);
}
