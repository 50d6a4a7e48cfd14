package musictab;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListAdapter;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongFromType;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.FavoriteSongListRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The favourites page (tab 0: the user's favourite songs, the first page of
 * getMyFavoriteSongList) and the works page (tab 3: where the user's works for it come from is
 * not in the tree, so it shows its empty prompt).
 */
public class FavoritesFragment extends MusicTabFragment {

    private static final int TAB_FAVORITES = 0;

    public static FavoritesFragment newInstance(GlobalSongListAdapter.IOnClickItemListener listener, int tabType, SongFromType fromType) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.init(listener, tabType, fromType);
        return fragment;
    }

    @Override
    protected Observable<List<Song>> requestSongs() {
        if (tabType != TAB_FAVORITES) {
            return null;
        }
        return api().getMyFavoriteSongList(1, PAGE_SIZE).map(rsp -> {
            List<Song> songs = new ArrayList<>();
            if (rsp.getFavoriteSongList() != null) {
                for (FavoriteSongListRsp.FavoriteSong favorite : rsp.getFavoriteSongList()) {
                    // A favourite is a small video's song or a plain song; either builds the Song.
                    if (favorite.isSVideoSong() && favorite.getSmartVideoSongResult() != null) {
                        songs.add(favorite.getSmartVideoSongResult().fillSong());
                    } else if (favorite.getSongSodMusic() != null) {
                        songs.add(favorite.getSongSodMusic().fillSong());
                    }
                }
            }
            return songs;
        });
    }
}
