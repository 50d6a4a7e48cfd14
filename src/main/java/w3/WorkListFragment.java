package w3;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongFromType;

import java.util.List;

import musictab.FavoritesFragment;
import y3.SelectListener;

/**
 * The favorites page's works tab: the user's favourite songs (musictab.FavoritesFragment's list), a
 * tapped one played from the page. Its rows carry no check marks, so the selection is the whole list.
 */
public class WorkListFragment extends FavoritesFragment {

    private SelectListener selectListener;
    private int selectState;

    /** favoriteType 1: the favourite songs (the favourites tab of the music lists). */
    public static WorkListFragment newInstance(PlayContext playContext, SongFromType fromType, int favoriteType,
                                               SelectListener listener) {
        WorkListFragment fragment = new WorkListFragment();
        fragment.init(playContext, favoriteType == 1 ? 0 : favoriteType, fromType);
        fragment.selectListener = listener;
        return fragment;
    }

    /** 0 normal, 1 select mode, 2 all selected. */
    public void setSelectState(int state) {
        selectState = state;
        if (selectListener != null) {
            selectListener.onAllSelectedChanged(state == 2);
        }
    }

    public int getSelectState() {
        return selectState;
    }

    public List<GlobalSongItem> getSelectedSongs() {
        return getDataList();
    }
}
