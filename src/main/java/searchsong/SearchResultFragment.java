/*
 * Shows songs in a ListView built in code, one SearchSongView row per song, bound with the song's
 * file title and singer. showSongs hands the list to the adapter. Songs given before onCreateView
 * has made the adapter are dropped, not kept.
 */
package searchsong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.vvlive.show.music.search.view.SearchSongView;
import com.vv51.mvbox.vvlive.show.music.view.AbstractSearchSongAdapter;

import java.util.List;

/** The songs found, a row each (name and singer). */
public class SearchResultFragment extends Fragment {
    private Adapter adapter;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new Adapter();
        listView.setAdapter(adapter);
        return listView;
    }

    public void showSongs(List<Song> songs) {
        if (adapter != null) {
            adapter.setData(songs);
        }
    }

    private class Adapter extends AbstractSearchSongAdapter<Song> {
        Adapter() {
            // The adapter is built in onCreateView, while the fragment is attached, so
            // requireContext has a context to return.
            super(requireContext());
        }

        @Override
        protected View createItemView() {
            return new SearchSongView(getContext());
        }

        @Override
        protected void bindItemView(View view, Song item) {
            ((SearchSongView) view).bindSongInfo(item.getFileTitle(), item.getSinger());
        }
    }
}
