package sharework;

import java.util.List;

/**
 * ShareWorkAndAlbumActivity as its presenter sees it: a page's rows (by the page's index) and
 * the end of a page's loading. The booleans are in the order BaseEveryPageView.onDataLoaded takes
 * them (success, no network, refresh).
 */
public interface PicManager {

    <T> void onDataLoaded(int id, boolean success, boolean noNet, boolean refresh, List<T> list);

    void finishLoading(int id, boolean hasMore);

    void setPresenter(NewFindDataTable presenter);
}
