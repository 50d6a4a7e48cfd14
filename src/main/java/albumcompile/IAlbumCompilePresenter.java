package albumcompile;

import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.List;

/** The presenter of a song collection's page (AlbumCompileContract). */
public interface IAlbumCompilePresenter {

    /** The first page (isRefresh) or the next page of the collection's songs. */
    void loadSongList(long collectionId, boolean isRefresh);

    /** Follows the global player's song for the page. */
    void subscribe();

    /** Plays the songs as the global play list, from the one at index. */
    void playSongs(List<MusicCollectionRsp.SpaceAvListBean> songs, int index);
}
