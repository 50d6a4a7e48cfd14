package accompanimentlist;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.space.SongListPageFragment;

import java.util.List;

/**
 * The newest accompaniments' list (name and singer rows); its presenter loads the pages, the next
 * one when the list is scrolled to its end, and takes the taps.
 */
public class AccompanimentFragment extends SongListPageFragment {

    private AccompanimentPresenter presenter;

    public AccompanimentFragment() {
        super(R.layout.fragment_accompaniment_list, R.id.lv_accompaniment, R.id.tv_accompaniment_empty);
    }

    public void setPresenter(AccompanimentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void loadMore() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    protected void onSongClick(Song song) {
        if (presenter != null) {
            presenter.onSongClick(song);
        }
    }

    /** Adds a page of accompaniments, each in the net song's JSON form. */
    public void showSongs(List<?> songs) {
        if (adapter != null) {
            adapter.addSongs(songs);
        }
    }
}
