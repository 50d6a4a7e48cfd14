/*
 * Turns an album's works into Song objects and starts them through SongPlayHelper. On success it
 * marks the works tab as playing. playAlbum only logs.
 */
package albumpresenter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.util.SongPlayHelper;

import java.util.ArrayList;
import java.util.List;

import albumdetail.AlbumPlayPresenter;
import albumfragment.AlbumWorksFragment;
import logging.Logger;

/** Plays the album's works as the play list and marks the works tab playing. */
public class AlbumPlayPresenterImpl implements AlbumPlayPresenter {

    private static final Logger LOG = Logger.create(AlbumPlayPresenterImpl.class);

    private final AlbumWorksFragment worksView;
    private final BaseFragmentActivity activity;

    public AlbumPlayPresenterImpl(AlbumWorksFragment worksView, BaseFragmentActivity activity) {
        this.worksView = worksView;
        this.activity = activity;
    }

    @Override
    public void playWorks(List<MusicCollectionRsp.SpaceAvListBean> works, int index) {
        // A null works list becomes an empty song list, which is still passed to SongPlayHelper
        // with the index as given.
        List<Song> songs = new ArrayList<>();
        if (works != null) {
            for (MusicCollectionRsp.SpaceAvListBean work : works) {
                songs.add(work.toNetSong());
            }
        }
        // The tab is marked playing only when playSongs returns true; a false result leaves its
        // flag as it was.
        if (SongPlayHelper.playSongs(activity, songs, index)) {
            worksView.setPlaying(true);
        }
    }

    /** No request reports an album play; it is only logged. */
    @Override
    public void playAlbum(long collectionId) {
        LOG.info("album " + collectionId + " played");
    }
}
