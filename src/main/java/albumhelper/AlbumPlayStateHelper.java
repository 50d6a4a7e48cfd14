package albumhelper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;

import java.util.List;

import rx.Observable;

/**
 * Whether an album page's works are what the player plays. An album started from its page is
 * marked playing until the page goes away (clear).
 */
public class AlbumPlayStateHelper {

    private static final AlbumPlayStateHelper INSTANCE = new AlbumPlayStateHelper();

    private boolean albumPlaying;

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
        return Observable.just(albumPlaying);
    }

    public boolean isAlbumPlaying() {
        return albumPlaying;
    }

    public void setAlbumPlaying(boolean albumPlaying) {
        this.albumPlaying = albumPlaying;
    }

    public void clear() {
        albumPlaying = false;
    }
}
