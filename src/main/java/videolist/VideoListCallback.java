package videolist;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/** What the short video page hears while its list loads. */
public interface VideoListCallback {

    void onLoaded(boolean isInitLoad, boolean hasMore, List<SmallVideoInfo> list);

    void onError(Throwable exception);

    void onCompleted();
}
