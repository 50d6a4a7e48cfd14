package musicrecommend;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.pages.music.fragments.SvideoMusicPageNum;

import musicplayer.MusicPlayer;

/** A short video music list page (a recommend type's songs), as its presenter and rows use it. */
public interface MusicPageView {
    SvideoMusicPageNum getPageNum();

    /** The user picked this music for the work. */
    void useMusic(MusicInfo musicInfo);

    /** A page that is a MusicPageHost hears it as onLoadEmpty. */
    default void onDataEmpty() {
        if (this instanceof MusicPageHost) {
            ((MusicPageHost) this).onLoadEmpty();
        }
    }

    default void onPageSelected(int position) {
    }

    default void showLoadingFooter() {
    }

    /** The first page replaces the list (setSongs), a next one is added to it (appendSongs). */
    default void showRecommendSongs(SVideoSongRecommendRsp songs, boolean introRefresh) {
        if (introRefresh) {
            setSongs(songs, true);
        } else {
            appendSongs(songs, false);
        }
    }

    /** overwrite: the songs replace the list. */
    default void setSongs(SVideoSongRecommendRsp songs, boolean overwrite) {
    }

    default void appendSongs(SVideoSongRecommendRsp songs, boolean overwrite) {
    }

    /** The first page (isHead) or the next one has come or failed. */
    default void finishRefreshing(boolean isHead) {
        finishLoading(isHead);
    }

    default void finishLoading(boolean refresh) {
    }

    void setEnalbeLoadMore(boolean enable);

    BaseFragmentActivity getBaseFragmentActivity();

    default BaseFragment getPageInfo() {
        return this instanceof MusicPageHost ? ((MusicPageHost) this).getFragment() : null;
    }

    String pageName();

    default boolean shouldShowVideoBar() {
        return false;
    }

    String getProjectId();

    default MusicPlayer getPlayer() {
        return this instanceof MusicPageHost ? ((MusicPageHost) this).getMusicPlayer() : null;
    }

    String getSessionId();
}
