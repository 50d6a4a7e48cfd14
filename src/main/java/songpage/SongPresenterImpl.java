package songpage;

import com.vv51.mvbox.musicbox.SongPresenterBase;

/** The song list presenter a page makes for itself. */
public class SongPresenterImpl extends SongPresenterBase {

    public SongPresenterImpl(SongView view, String requestId, boolean fromSinger) {
        super(new SongPresenterParam(view, requestId, fromSinger));
    }
}
