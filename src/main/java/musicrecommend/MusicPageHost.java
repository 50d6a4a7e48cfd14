package musicrecommend;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.repository.entities.http.SVideoSongTypeRsp;

import java.util.List;

import musicplayer.MusicPlayer;

/** A music list page's own answers to its loads (the short video music type page). */
public interface MusicPageHost {
    MusicPlayer getMusicPlayer();

    void setEnableLoadMore(boolean enabled);

    void onLoadNoMore();

    void onLoadEmpty();

    void onSongTypes(SVideoSongTypeRsp rsp);

    void onSongCountChanged(int count);

    /** The fragment the page is in, null when it is an activity of its own. */
    BaseFragment getFragment();

    boolean shouldShowEmpty();

    void onPageEmpty();

    void showList(List list, boolean refresh);
}
