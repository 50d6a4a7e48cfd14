/*
 * Wraps a SongPresenterBase for one category code. A SongView made here forwards only
 * onSongsLoaded to the CategoryView, and requestSongs passes straight through to the base
 * presenter.
 */
package category;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.SongPresenterBase;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;

import java.util.List;

import songpage.SongPresenter;
import songpage.SongPresenterParam;
import songpage.SongView;

/** A category's songs: the music box's song list presenter (SongPresenterBase) for a category code. */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final SongPresenterBase songs;

    public CategoryPresenterImpl(final CategoryView view, String categoryCode) {
        // The base presenter's setPresenter call and its singer photos are ignored because the
        // category page has no use for them.
        songs = new SongPresenterBase(new SongPresenterParam(new SongView() {
            @Override
            public void setPresenter(SongPresenter presenter) {
            }

            @Override
            public void onSongsLoaded(boolean success, boolean netError, boolean pullDownRefresh, List<Song> datas, int code) {
                view.onSongsLoaded(success, netError, pullDownRefresh, datas, code);
            }

            @Override
            public void onSingerPhotosLoaded(List<PhotosRsp> list) {
            }
        }, categoryCode, false));
        // This runs after songs is assigned, so the view may call requestSongs from within
        // setPresenter.
        view.setPresenter(this);
    }

    @Override
    public void requestSongs(boolean refresh) {
        songs.requestSongs(refresh);
    }
}
