package albumhelper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;

import java.util.List;

import rx.Observable;

/**
 * Whether an album page's works are what the player plays. An album started from its page is
 * marked playing until its page goes away (clear).
 */
public class AlbumPlayStateHelper {

    private static final AlbumPlayStateHelper INSTANCE = new AlbumPlayStateHelper();

    private boolean albumPlaying;
    private long playingCollectionId;

    public static AlbumPlayStateHelper getInstance() {
        return INSTANCE;
    }

    /** True when the player's current song is one of the songs. */
    public Observable<Boolean> checkSongsPlaying(List<Song> songs) {
        IMusicScheudler scheduler = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IMusicScheudler.class);
        return scheduler.getSong().map(current -> {
            for (Song song : songs) {
                if (song.equalsSong(current)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** True when the album was started from its page and not cleared since. */
    public Observable<Boolean> checkAlbumPlaying(long collectionId) {
        return Observable.just(isAlbumPlaying(collectionId));
    }

    public boolean isAlbumPlaying(long collectionId) {
        return albumPlaying && playingCollectionId == collectionId;
    }

    public void setAlbumPlaying(boolean albumPlaying, long collectionId) {
        this.albumPlaying = albumPlaying;
        this.playingCollectionId = collectionId;
    }

    public void clear(long collectionId) {
        albumPlaying = albumPlaying && playingCollectionId != collectionId;
    }
}
