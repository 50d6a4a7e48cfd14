package mvrank;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.space.SongListPageFragment;

import java.util.List;

/**
 * The MV rank list (MvRankActivity's page): name and singer rows; its presenter loads the pages,
 * the next one when the list is scrolled to its end, and takes the taps.
 */
public class OnMyMediaPlayerTheme extends SongListPageFragment implements AnonymousRelationshipTable {
    private CareGroupTable presenter;

    public OnMyMediaPlayerTheme() {
        super(R.layout.fragment_mv_rank, R.id.lv_mv_rank, R.id.tv_mv_rank_empty);
    }

    @Override
    public void setPresenter(CareGroupTable presenter) {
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
            presenter.onMvClick(song);
        }
    }

    @Override
    public void showMvs(List<Song> mvs) {
        if (adapter != null) {
            adapter.addAll(mvs);
        }
    }
}
