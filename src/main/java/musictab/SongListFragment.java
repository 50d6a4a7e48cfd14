package musictab;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongFromType;
import com.vv51.mvbox.module.Song;

import java.util.List;

import rx.Observable;

/**
 * The song lists page: where the user's song lists come from is not in the tree, so it shows its
 * empty prompt.
 */
public class SongListFragment extends MusicTabFragment {

    public static SongListFragment newInstance(SongFromType fromType) {
        SongListFragment fragment = new SongListFragment();
        fragment.init(null, 2, fromType);
        return fragment;
    }

    @Override
    protected Observable<List<Song>> requestSongs() {
        return null;
    }
}
