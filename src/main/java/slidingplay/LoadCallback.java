package slidingplay;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/** What a video page hears from its list while it loads a page of videos. */
public interface LoadCallback {

    void onPageLoaded(boolean isRefresh, boolean hasNext, List<SmallVideoInfo> list);

    void onError(Throwable throwable);

    void onCompleted();

    default void showToast(int id) {
    }

    default void showLoading(boolean show) {
    }
}
