/*
 * Shows a presenter's search results in a RecyclerView with paging. startSearch and the scroll
 * listener both go through search, which asks the presenter for a page and hands the answer to
 * onFound. onFound updates the adapter's rows, decides whether the no-result text shows, and tells
 * the scroll listener whether another page may exist. search does nothing until setPresenter has
 * been called and onCreateView has built the adapter.
 */
package spacedynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.discover.recyclerview.adapter.space.EnterType;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.my.newspace.alltypesearch.SpaceDynamicSearchPresenter;
import com.vv51.mvbox.repository.entities.HighLightDynamic;

import java.util.List;

import spacework.BeautyShapeItem;

/**
 * The result list of a space's search (SpaceDynamicSearchActivity): what the presenter finds for
 * the keyword, in the space work search's rows (the name, its matched runs coloured), the next
 * page when the list's end comes near; a search that finds nothing shows the no-result text.
 */
public class SearchResultFragment extends Fragment {

    private SpaceDynamicSearchPresenter presenter;
    private String keyword;
    private RecyclerView list;
    private TextView noResult;
    private BeautyShapeItem adapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    public void setPresenter(SpaceDynamicSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_space_dynamic_search_result, container, false);
        list = root.findViewById(R.id.rv_space_dynamic_search);
        noResult = root.findViewById(R.id.tv_space_dynamic_search_none);
        adapter = new BeautyShapeItem((BaseFragmentActivity) requireActivity(), EnterType.WORK, false, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Scrolling near the list's end asks for a following page, never the first.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                search(false);
            }
        };
        list.addOnScrollListener(loadMoreListener);
        return root;
    }

    public void setSearchKeyword(String keyword) {
        this.keyword = keyword;
        // Before onCreateView the keyword is only stored; onFound applies it to the adapter again
        // with each answer.
        if (adapter != null) {
            adapter.setKeyWord(keyword);
        }
    }

    /** Searches the keyword from its first page. */
    public void startSearch() {
        search(true);
    }

    private void search(boolean first) {
        if (presenter == null || adapter == null) {
            return;
        }
        setSearching(true);
        // The callback keeps whether this was the first page, so onFound can tell a fresh result
        // from a following page.
        presenter.search(first, found -> onFound(first, found));
    }

    private void onFound(boolean first, List<HighLightDynamic> found) {
        setSearching(false);
        // A null answer leaves the current rows as they are.
        if (found != null) {
            adapter.setKeyWord(keyword);
            adapter.updateData(!first, found);
            adapter.notifyDataSetChanged();
        }
        // The no-result text shows only after a first page that leaves no rows; an empty following
        // page never shows it.
        noResult.setVisibility(first && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A null answer or a page shorter than the presenter's PAGE_SIZE marks the end: with a
        // PAGE_SIZE of 20, 20 rows allow another load and 19 do not.
        loadMoreListener.setHasMore(found != null && found.size() >= SpaceDynamicSearchPresenter.PAGE_SIZE);
        loadMoreListener.onLoadComplete();
    }

    /** The list is emptied, with no no-result text. */
    public void resetData() {
        // noResult is found in the same onCreateView that builds the adapter, so checking the
        // adapter covers both.
        if (adapter != null) {
            adapter.clearData();
            noResult.setVisibility(View.GONE);
        }
    }

    public void cancelSearch() {
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    /** While a search is under way (or waits to start) no no-result text shows. */
    public void setSearching(boolean searching) {
        // This only hides the text; turning searching off leaves its visibility to onFound.
        if (searching && noResult != null) {
            noResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter gets every result this fragment receives, whatever the request code.
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
