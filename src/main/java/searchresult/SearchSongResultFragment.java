package searchresult;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.musicbox.search.result.ISearchResultProvider;

/** The song search's result fragment, put into the caller's FragmentManager (provider /businessFeed/SearchSongResultFragment); the result list and its container are not in the tree. */
public class SearchSongResultFragment extends Fragment implements ISearchResultProvider {
    private PlayControlCallback callback;

    @Override
    public void init(Context context) {
    }

    @Override
    public void setSearchCallback(PlayControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showResultFragment(FragmentManager fragmentManager) {
        if (!isAdded()) {
            fragmentManager.beginTransaction().add(this, "SearchSongResultFragment").commitAllowingStateLoss();
        }
    }
}
