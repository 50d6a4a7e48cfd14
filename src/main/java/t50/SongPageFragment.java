/*
 * Hosts one song-library page view as a pager page. newInstance stores the presenter and kind in
 * fields, onCreateView builds the page and starts its first load, onResume tells the page it is
 * shown, and onDestroyView releases it.
 */
package t50;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.roomsong.view.LibSongPageView;

import m50.SongPagePresenter;

/** One K-room song page (a LibSongPageView of the kind given) as a pager's page; it loads when made. */
public class SongPageFragment extends Fragment {

    private SongPagePresenter presenter;
    private int subType;
    private LibSongPageView page;

    static SongPageFragment newInstance(SongPagePresenter presenter, int subType) {
        SongPageFragment fragment = new SongPageFragment();
        fragment.presenter = presenter;
        fragment.subType = subType;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new page is built each time the view is created, so a fragment whose view is destroyed
        // and made again loads its songs again through refreshSongs(true).
        page = new LibSongPageView(requireActivity(), presenter, subType);
        page.refreshSongs(true);
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();
        // page is null before onCreateView and after onDestroyView, so the call is skipped then.
        if (page != null) {
            page.onPageShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing page after onDestroy keeps a later onResume from reaching a released view.
        if (page != null) {
            page.onDestroy();
            page = null;
        }
    }
}
