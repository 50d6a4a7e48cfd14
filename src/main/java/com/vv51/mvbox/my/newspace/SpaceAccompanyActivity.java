/*
 * Shows a paged list of a user's accompaniments, with the user id taken from the "userId" extra.
 * AccompanyPresenterImpl fetches the pages and calls back onDynamicsLoaded, which fills the
 * adapter, and onLoadFinished, which resets both load-more paths: the refresh layout's footer and
 * a scroll listener that fires near the end of the list. The activity is started for result with
 * request code 1936, and finish always reports RESULT_OK.
 */
package com.vv51.mvbox.my.newspace;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.discover.recyclerview.adapter.space.EnterType;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.module.Dynamics;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import spacelist.AccompanyPresenter;
import spacelist.AccompanyPresenterImpl;
import spacelist.AccompanyView;
import spacelist.SpaceItemDecoration2;

public class SpaceAccompanyActivity extends BaseFragmentActivity implements AccompanyView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AccompanyPresenter presenter;
    private SpaceItemDecoration2 accompanyAdapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    public static void start(BaseFragmentActivity activity, String userId) {
        Intent intent = new Intent(activity, SpaceAccompanyActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, 1936);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_space_accompany);
        // The presenter is built before initView, but loading starts only after it, so the adapter
        // and scroll listener exist when results arrive. The second true is passed only on this
        // first load.
        presenter = new AccompanyPresenterImpl(this, this, getIntent().getStringExtra("userId"));
        initView();
        presenter.loadData(true, true);
    }

    private void initView() {
        setActivityTitle(R.string.space_upload_accompany);
        setBackButtonEnable(true);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_space_chorus);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_space_chorus);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(false);

        accompanyAdapter = new SpaceItemDecoration2(this, EnterType.ACCOMPANY);
        accompanyAdapter.setUserId(getIntent().getStringExtra("userId"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(accompanyAdapter);
        accompanyAdapter.notifyDataSetChanged();
        RecyclerBinder.of(recyclerView).attach(accompanyAdapter);

        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            onRefreshRequest(refreshLayout);
        });

        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            onLoadMoreRequest(refreshLayout);
        });

        // Turns off the footer's load-more before loading, so the footer cannot start a second
        // load until onLoadFinished re-enables it according to hasMore.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(linearLayoutManager, 10) {

            @Override
            public void onLoadMore() {
                refreshLayout.setEnableLoadMore(false);
                presenter.loadData(false, false);
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Passes true as the refresh flag; the footer and scroll paths pass false.
     */
    private void onRefreshRequest(RefreshLayout refreshLayout) {
        presenter.loadData(true, false);
    }

    private void onLoadMoreRequest(RefreshLayout refreshLayout) {
        presenter.loadData(false, false);
    }

    @Override
    public void setPresenter(AccompanyPresenter presenter) {
        this.presenter = presenter;
    }

    public void setLoading(boolean isLoading) {
        showLoading(isLoading, 0);
    }

    /**
     * Only a refresh hides the loading indicator, and a null or empty list leaves the adapter
     * untouched. hasMore is true for a null list or one with at least 30 items: 30 items allow
     * another load, 12 do not, and an empty list does not.
     */
    @Override
    public void onDynamicsLoaded(boolean refresh, List<Dynamics> dynamicsList) {
        if (refresh) {
            setLoading(false);
        }

        if (dynamicsList != null && !dynamicsList.isEmpty()) {
            accompanyAdapter.updateData(refresh, dynamicsList);
            accompanyAdapter.notifyDataSetChanged();
        }

        onLoadFinished(dynamicsList == null || dynamicsList.size() >= 30);
    }

    @Override
    public void onLoadFinished(boolean hasMore) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(0);
        refreshLayout.setEnableLoadMore(hasMore);
        loadMoreListener.setHasMore(hasMore);
        loadMoreListener.onLoadComplete();
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
