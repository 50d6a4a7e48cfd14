/*
 * SongListAdapter2 is built over the inherited items list itself, so its rows follow that list.
 * loadData forwards refresh to the presenter's requestSongs.
 */
package singer;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.SongListAdapter2;
import com.vv51.mvbox.module.Song;

/** The singer page's songs tab: the singer's songs; a tap opens the song's recording. */
public class SingerSongPageView extends SingerListPage<SongListAdapter2, Song> {

    private final SongListAdapter2 adapter;

    public SingerSongPageView(Context context, MusicboxSingerPresenter presenter) {
        super(context, presenter, R.string.singer_page_songs, R.string.singer_page_no_songs);
        // Built after super returns, when context and items are both set.
        adapter = new SongListAdapter2(context, items, true);
    }

    @Override
    public SongListAdapter2 getAdapter() {
        return adapter;
    }

    @Override
    public void loadData(boolean refresh) {
        presenter.requestSongs(refresh);
    }
}
