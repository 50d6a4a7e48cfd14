package com.vv51.mvbox.musicbox.space;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.module.Song;

/**
 * A page listing songs in {@link SongRowAdapter} rows (name, singer) with an empty prompt: the
 * next page is asked for when the page opens and whenever the list is scrolled to its end; a tapped
 * song goes to {@link #onSongClick}. The layout holds the list and the prompt under the ids given.
 */
public abstract class SongListPageFragment extends Fragment {
    private final int layoutId;
    private final int listId;
    private final int emptyId;
    protected SongRowAdapter adapter;

    protected SongListPageFragment(int layoutId, int listId, int emptyId) {
        this.layoutId = layoutId;
        this.listId = listId;
        this.emptyId = emptyId;
    }

    /** Asks for the next page of songs. */
    protected abstract void loadMore();

    protected abstract void onSongClick(Song song);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        ListView listView = view.findViewById(listId);
        listView.setEmptyView(view.findViewById(emptyId));
        adapter = new SongRowAdapter(requireContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onSongClick(adapter.getItem(position)));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMore();
    }
}
