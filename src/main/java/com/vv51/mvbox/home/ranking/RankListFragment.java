package com.vv51.mvbox.home.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.music.rank.RankRowAdapter;
import com.vv51.mvbox.musicbox.space.SongListPager;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;

import java.util.List;

import rx.Observable;

/**
 * A tab of the ranking page: one rank list from the http API, a page of {@link #PAGE_SIZE} rows
 * at a time, the next when the list is scrolled to its end while the last page was full.
 */
public abstract class RankListFragment<T> extends BaseFragment {

    protected static final int PAGE_SIZE = 20;

    private RankRowAdapter<T> adapter;
    private ListView listView;
    private int pages;

    private final SongListPager<List<T>> pager = new SongListPager<List<T>>(PAGE_SIZE) {
        @Override
        protected Observable<List<T>> requestPage(HttpApi api) {
            return RankListFragment.this.requestPage((DataSourceHttpApi) api, pages, PAGE_SIZE);
        }

        @Override
        protected int onPage(List<T> rows) {
            if (rows == null) {
                return 0;
            }
            pages++;
            if (adapter != null) {
                adapter.addAll(rows);
            }
            return rows.size();
        }
    };

    /** The rows of page {@code page} (0 for the first). */
    protected abstract Observable<List<T>> requestPage(DataSourceHttpApi api, int page, int pageSize);

    protected abstract CharSequence nameOf(T row);

    protected abstract CharSequence descriptionOf(T row);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_rank_content, container, false);
        listView = view.findViewById(R.id.lv_music_rank);
        adapter = new Rows(requireContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> onRowClick(adapter.getItem(position)));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    pager.loadMore();
                }
            }
        });
        reload();
        return view;
    }

    /** A tapped row; nothing by default. */
    protected void onRowClick(T row) {
    }

    /** Shows the first row again. */
    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /** Drops the rows shown and loads the list again from its first page. */
    public void reload() {
        pages = 0;
        pager.reset();
        // Before the list is made, its first page loads when it is.
        if (adapter != null) {
            adapter.clear();
            pager.loadMore();
        }
    }

    /** The rows shown so far. */
    public int getRowCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private class Rows extends RankRowAdapter<T> {

        Rows(Context context) {
            super(context);
        }

        @Override
        protected CharSequence nameOf(T item) {
            return RankListFragment.this.nameOf(item);
        }

        @Override
        protected CharSequence descriptionOf(T item) {
            return RankListFragment.this.descriptionOf(item);
        }
    }
}
