package songdelete;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

import rx.Observable;

/**
 * The edit page's delete for its server-kept lists (tag 1005), on behalf of the page's caller. The
 * tree names no request that deletes songs on the server, so the songs are deleted where the caller
 * keeps them (its deleteLocally) and the result is answered as a response: code 1000 when that
 * worked, else a failure.
 */
public final class DeleteHelper {

    private static final int CODE_OK = 1000;
    private static final int CODE_FAILED = -1;

    private DeleteHelper() {
    }

    public static Observable<Rsp> deleteOnServer(SongEditActivity.DeleteCallback callback, List<?> songs,
            boolean deleteLocalFile) {
        return callback.deleteLocally(songs, deleteLocalFile).map(ok -> {
            Rsp rsp = new Rsp();
            rsp.setRetCode(Boolean.TRUE.equals(ok) ? CODE_OK : CODE_FAILED);
            return rsp;
        });
    }

    /** The deleted songs leave the play list too. */
    public static void removeSongs(SongEditActivity.DeleteCallback callback, List<Song> songs) {
        GlobalSongListManager.getInstance().onSongsDeleted(songs);
    }
}
