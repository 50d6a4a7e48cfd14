/*
 * Plays either a given list starting at index, or a whole album named only by its collection id.
 */
package albumdetail;

import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.List;

/** Plays an album page's works. */
public interface AlbumPlayPresenter {

    void playWorks(List<MusicCollectionRsp.SpaceAvListBean> works, int index);

    void playAlbum(long collectionId);
}
