package musicbox;

import android.content.Context;

import com.vv51.mvbox.musicbox.SongPresenterBase;
import com.vv51.mvbox.musicbox.kmusic.IMusicBoxSongPresenterProvider;

import songpage.SongPresenterParam;

/** The music box singer page's song presenter provider (/businessFeed/LiveMusicBoxSingerPagePresenter); nothing navigates to it. */
public class LiveMusicBoxSingerPagePresenter implements IMusicBoxSongPresenterProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public SongPresenterBase createSongPresenter(SongPresenterParam param) {
        return new SongPresenterBase(param);
    }
}
