/*
 * Fills a rank list by driving a SongListPager. Its requestPage asks the HTTP API for the next
 * page, and its onPage appends the rows to the adapter. onCreateView and the scroll listener both
 * call loadMore. The activity, when it implements RankView, is told to show the cover or the empty
 * state. The page counter is shared state: requestPage reads it, and onPage advances it for each
 * page that arrives while the fragment is attached.
 */
package com.vv51.mvbox.music.rank;

import android.content.Context;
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
import com.vv51.mvbox.musicbox.space.SongListPager;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.GlobalRankingListRsp;
import com.vv51.mvbox.repository.entities.http.GlobalSearchTabRsp;

import java.util.List;

import ranking.RankItem;

import rx.Observable;

/**
 * The rank's list: its songs or musicians from getRankList (getHotMusicianList with the tab's rank
 * type and list type), pages of 20 from page 1, the next while a full one came back. The first page
 * tells the page ({@link RankView}) to show the rank's cover, or its empty state (no rows, or the
 * request failed) with a retry. What a tapped row opened is not in the tree.
 */
public class RankContentFragment extends Fragment {

    /**
     * Sent as the row count of each request and handed to the pager.
     */
    private static final int PAGE_SIZE = 20;

    private GlobalSearchTabRsp.SearchTabBean searchTab;
    private RankAdapter adapter;
    /**
     * Number of pages received while attached. It is 0 until the first arrives, so page + 1 is the
     * page to ask for, and page == 1 right after the increment marks the first page.
     */
    private int page;

    private final SongListPager<GlobalRankingListRsp> pager = new SongListPager<GlobalRankingListRsp>(PAGE_SIZE) {
        @Override
        protected Observable<GlobalRankingListRsp> requestPage(HttpApi api) {
            // searchTab is read here, so onCreateView has to set it before its loadMore call. With
            // page 0 the request is for page 1.
            return ((DataSourceHttpApi) api).getHotMusicianList(searchTab.getRankType(), searchTab.getType(), page + 1, PAGE_SIZE);
        }

        @Override
        protected int onPage(GlobalRankingListRsp rsp) {
            List<RankItem> items = rsp.getDataList();
            // When detached, the rows are dropped and page is not advanced, but the item count is
            // still returned to the pager.
            if (!isAdded()) {
                return items.size();
            }
            page++;
            adapter.addAll(items);
            // Only the first page chooses between the two states: a first page of 0 rows shows the
            // empty text, while a first page of 20 rows shows the cover.
            if (page == 1) {
                if (items.isEmpty()) {
                    showEmptyState(getString(R.string.music_rank_empty));
                } else if (getActivity() instanceof RankView) {
                    ((RankView) getActivity()).showCoverImage(searchTab.getRankCover());
                }
            }
            return items.size();
        }

        @Override
        protected void onFailure(Throwable e) {
            // A failure after any page has loaded leaves the list as it is; only a failure before
            // the first page shows the empty state with its retry.
            if (isAdded() && page == 0) {
                showEmptyState(getString(R.string.music_rank_load_failed));
            }
        }
    };

    public static RankContentFragment newInstance(GlobalSearchTabRsp.SearchTabBean searchTab) {
        RankContentFragment fragment = new RankContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(RankHeadFragment.KEY_TAB, searchTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the adapter and loadMore because requestPage reads the tab.
        searchTab = requireArguments().getParcelable(RankHeadFragment.KEY_TAB);
        View view = inflater.inflate(R.layout.fragment_music_rank_content, container, false);
        ListView listView = view.findViewById(R.id.lv_music_rank);
        adapter = new RankAdapter(requireContext());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                // total > 0 keeps an empty list from asking for pages. Once the last row is on
                // screen (first + visible reaches total), the next page is requested.
                if (total > 0 && first + visible >= total) {
                    pager.loadMore();
                }
            }
        });
        // Requests the first page; later pages come from the scroll listener.
        pager.loadMore();
        return view;
    }

    /**
     * Does nothing when the activity is not a RankView. Otherwise the pager's retry is passed as
     * the action to run.
     */
    private void showEmptyState(String msg) {
        if (getActivity() instanceof RankView) {
            ((RankView) getActivity()).showEmptyState(msg, pager::retry);
        }
    }

    /** A rank row: the song's or musician's name and the singer or the works count. */
    private static class RankAdapter extends RankRowAdapter<RankItem> {

        RankAdapter(Context context) {
            super(context);
        }

        @Override
        protected CharSequence nameOf(RankItem item) {
            return item.getName();
        }

        @Override
        protected CharSequence descriptionOf(RankItem item) {
            return item.getDescription();
        }
    }
}
