package livefeed;

import java.util.List;

/**
 * Hears a feed data source's pages (DownloadDao.requestData): the first page, or an empty one when
 * loading failed (success false), and each later batch the source loads by itself.
 */
public interface AlbumCompileView<T> {
    void onDataLoaded(boolean loadMore, boolean success, List<T> data);

    void onAutoLoadMoreData(List<T> data);
}
