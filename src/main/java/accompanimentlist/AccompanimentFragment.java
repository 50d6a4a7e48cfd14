package accompanimentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.space.SongRowAdapter;

import java.util.List;

/**
 * The newest accompaniments' list (name and singer rows); its presenter loads the pages, the next
 * one when the list is scrolled to its end, and takes the taps.
 */
public class AccompanimentFragment extends Fragment {

    private AccompanimentPresenter presenter;
    private SongRowAdapter adapter;

    public void setPresenter(AccompanimentPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accompaniment_list, container, false);
        ListView listView = view.findViewById(R.id.lv_accompaniment);
        listView.setEmptyView(view.findViewById(R.id.tv_accompaniment_empty));
        adapter = new SongRowAdapter(requireContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (presenter != null) {
                presenter.onSongClick(adapter.getItem(position));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && presenter != null) {
                    presenter.loadMore();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    /** Adds a page of accompaniments, each in the net song's JSON form. */
    public void showSongs(List<?> songs) {
        if (adapter != null) {
            adapter.addSongs(songs);
        }
    }
}
