/*
 * The videos tab wraps SingerVideoAdapter around the inherited items list. loadData forwards
 * refresh to requestVideos, which fetches type 1 entries.
 */
package singer;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;

/** The singer page's videos tab: the singer's MVs; a tap plays the MV. */
public class SingerVideoPageView extends SingerListPage<SingerVideoAdapter, Song> {

    private final SingerVideoAdapter adapter;

    public SingerVideoPageView(Context context, MusicboxSingerPresenter presenter) {
        super(context, presenter, R.string.singer_page_videos, R.string.singer_page_no_videos);
        // Shares items, so the adapter sees the rows the base page holds.
        adapter = new SingerVideoAdapter(context, items);
    }

    @Override
    public SingerVideoAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadData(boolean refresh) {
        presenter.requestVideos(refresh);
    }
}
