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

    void onDataEmpty();

    void onPageSelected(int position);

    void showLoadingFooter();

    void showRecommendSongs(SVideoSongRecommendRsp songs, boolean introRefresh);

    /** The first page (isHead) or the next one has come or failed. */
    void finishRefreshing(boolean isHead);

    void setEnalbeLoadMore(boolean enable);

    BaseFragmentActivity getBaseFragmentActivity();

    BaseFragment getPageInfo();

    String pageName();

    boolean shouldShowVideoBar();

    String getProjectId();

    MusicPlayer getPlayer();

    String getSessionId();
}
