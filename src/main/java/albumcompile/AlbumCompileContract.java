package albumcompile;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.List;

/** A song collection's page, as its presenter (IAlbumCompilePresenter) fills it. */
public interface AlbumCompileContract {

    /** A page of the collection's songs: the first page replaces the list, a next page is added. */
    void showSongList(List<MusicCollectionRsp.SpaceAvListBean> list, boolean isRefresh, boolean isHasNextPage);

    /** The global player's song and whether it plays. */
    void updateSong(Song song, boolean isPlaying);
}
