package musicrecommend;

import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongTypeRsp;

import java.util.List;

/** A music list page that takes its songs, song types and list states as answers of its own. */
public interface CareGroupTable extends MusicPageView {
    void onRecommendLoaded(SVideoSongRecommendRsp rsp, boolean isReset);

    void onLoadList(List list, boolean isReset);

    void onSongTypeLoaded(SVideoSongTypeRsp rsp);

    void setEnableLoadMore(boolean enable);

    /** No page comes after the loaded ones. */
    void onLoadFinished();

    /** The first page came empty. */
    void onEmptyCallback();

    boolean isLoginRequired();

    @Override
    default void setEnalbeLoadMore(boolean enable) {
        setEnableLoadMore(enable);
    }

    @Override
    default void showRecommendSongs(SVideoSongRecommendRsp songs, boolean refresh) {
        onRecommendLoaded(songs, refresh);
    }

    @Override
    default void onDataEmpty() {
        onEmptyCallback();
    }
}
