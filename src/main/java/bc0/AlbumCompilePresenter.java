package bc0;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/** Hears a page of short videos load: the videos (the first page when isSmartVideoList), whether more follow, and the end or failure of the request. */
public interface AlbumCompilePresenter {

    void onVideoPageLoaded(boolean isSmartVideoList, boolean hasMore, List<SmallVideoInfo> videos);

    void onCompleted();

    void onError(Throwable e);
}
