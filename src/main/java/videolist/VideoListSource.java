package videolist;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

import slidingplay.KRoomVideoPlayedTable;
import slidingplay.LoadCallback;

/**
 * A list of short videos handed to the short video page (the page it was opened from): the page
 * plays through it and loads its next pages.
 */
public interface VideoListSource extends KRoomVideoPlayedTable {

    /** Loads the first page (init) or the next one, told to the callback as the page's load. */
    default void loadVideos(boolean init, VideoListCallback callback) {
        loadData(init, new LoadCallback() {
            @Override
            public void onPageLoaded(boolean isRefresh, boolean hasNext, List<SmallVideoInfo> list) {
                callback.onLoaded(isRefresh, hasNext, list);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted();
            }
        });
    }
}
