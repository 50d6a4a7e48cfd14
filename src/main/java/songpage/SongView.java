package songpage;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;

import java.util.List;

/** A music-box song list page, as its SongPresenter reports to it. */
public interface SongView {

    void setPresenter(SongPresenter presenter);

    /**
     * A page of songs came back (success) or failed; netError when the device had no network,
     * pullDownRefresh when it was the first page, code the server's result code (0 when none).
     */
    void onSongsLoaded(boolean success, boolean netError, boolean pullDownRefresh, List<Song> datas, int code);

    /** The singer's photos, for a singer's song list. */
    void onSingerPhotosLoaded(List<PhotosRsp> list);
}
