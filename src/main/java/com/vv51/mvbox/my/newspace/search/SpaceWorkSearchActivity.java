/*
 * Searches one user's space works and shows the matches in a list. The activity is the view side
 * of a presenter: onCreate builds a HandlerCallback presenter from the "userId" extra, and every
 * search goes through presenter.search(flag, keyword). The flag is true for a refresh or reload
 * and false for the next page. Results come back through showSearchResult, which updates the
 * BeautyShapeItem adapter and calls finishLoad to set whether more pages can load. Song-status and
 * login events are handled through the EventCenter, and the listener is removed again in
 * onDestroy.
 */
package com.vv51.mvbox.my.newspace.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.discover.recyclerview.adapter.space.EnterType;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.musicbox.newsearch.CommonSearchView;
import com.vv51.mvbox.repository.entities.HighLightDynamic;
import com.vv51.mvbox.util.ResourceUtil;

import spacework.CareGroupTable;
import spacework.ContactTable;
import spacework.HandlerCallback;
import spacework.BeautyShapeItem;

import searchui.SearchPresenter;

import itemdecoration.AppInitializer;

import java.util.List;

import events.EventArgs;
import events.EventListener;

/**
 * 空间作品搜索
 */

public class SpaceWorkSearchActivity extends BaseFragmentActivity implements ContactTable {

    private CommonSearchView searchView;
    private LinearLayout loadingLayout;
    private TextView noResultView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BeautyShapeItem adapter;
    private CareGroupTable presenter;

    private EventCenter eventCenter;
    /**
     * A song status change only redraws the list. A login reruns the search through runOnUiThread,
     * so the reload and its reads of the search view happen on the main thread, whichever thread
     * delivers the event.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if (eventId == EventId.eSongStatusChange) {
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            } else if (eventId == EventId.eLoginOk) {
                runOnUiThread(() -> reloadWorks());
            }
        }
    };

    /**
     * 重新加载作品
     */
    private void reloadWorks() {
        reloadData();
    }

    /**
     * 需要时通知空间音视频刷新
     */
    private void refreshSpaceAv() {
        // Fires eSpaceAVRefresh only when the adapter reports a change. This is called once, from
        // onDestroy.
        if (null != adapter && adapter.isSpaceAvChanged()) {
            eventCenter.fireEvent(EventId.eSpaceAVRefresh, null);
        }
    }

    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    @Override
    public String pageName() {
        return "searchspacework";
    }

    private void setNoResultVisible(boolean visible) {
        noResultView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化view
     */
    private void initView() {
        searchView = findViewById(R.id.self_common_search);
        loadingLayout = findViewById(R.id.ll_space_work_search_loading);
        noResultView = findViewById(R.id.tv_space_work_search_none_result);
        refreshLayout = findViewById(R.id.srl_space_work);
        recyclerView = findViewById(R.id.rlv_space_work);

        // Pull-to-refresh and load-more both start switched off. finishLoad turns load-more on
        // once a full page arrives.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(this::refreshWorks);
        refreshLayout.setOnLoadMoreListener(this::loadMoreWorks);

        adapter = new BeautyShapeItem(this, EnterType.WORK, false, this);
        // This is the same "userId" extra the presenter receives in onCreate.
        adapter.setUserId(getIntent().getStringExtra("userId"));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new AppInitializer());
        recyclerView.setAdapter(adapter);
        RecyclerBinder.with(recyclerView).bindAdapter(adapter);

        searchView.setHint(ResourceUtil.getString(R.string.search_space_work));
        // presenter must already exist here and must also be a SearchPresenter, or this cast
        // throws.
        searchView.setPresenter((SearchPresenter) presenter);
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                // Turns off the layout's own load-more while this page request runs. finishLoad
                // turns it back on if more data exists.
                refreshLayout.setEnableLoadMore(false);
                presenter.search(false, searchView.getKeyWord());
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    private void refreshWorks(RefreshLayout refreshLayout) {
        presenter.search(true, searchView.getKeyWord());
    }

    private void loadMoreWorks(RefreshLayout refreshLayout) {
        presenter.search(false, searchView.getKeyWord());
    }

    //-------------------start-------------------------PageView相关方法-----------------
    @Override
    public void setPresenter(CareGroupTable presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideNoResult() {
        setNoResultVisible(false);
    }

    @Override
    public void showSearchResult(boolean clear, boolean append, String keyWord, List<HighLightDynamic> dataList) {
        // Any response hides the loading indicator.
        showLoading(false);

        // dataList must not be null. An empty first page clears the adapter and hides the list.
        if (!dataList.isEmpty()) {
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.setKeyWord(keyWord);
            // The append flag tells the adapter whether to add to or replace its current items.
            adapter.updateData(append, dataList);
            adapter.notifyDataSetChanged();
        } else if (!append) {
            refreshLayout.setVisibility(View.GONE);
            adapter.clearData();
        }

        // The no-result text appears only for an empty first page. An empty appended page keeps
        // the existing list and shows nothing extra.
        setNoResultVisible(dataList.isEmpty() && !append);
        // A page of at least 100 items means more may follow. For example, 100 items enables
        // load-more, while 37 items disables it.
        finishLoad(dataList.size() >= 100);
    }

    @Override
    public void finishLoad(boolean hasMore) {
        refreshLayout.finishRefresh();
        // A delay of 0 ends the load-more state at once.
        refreshLayout.finishLoadMore(0);
        refreshLayout.setEnableLoadMore(hasMore);
        loadMoreListener.setHasMore(hasMore);
        loadMoreListener.onLoadComplete();
    }

    @Override
    public void showLoading(boolean loading) {
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void reloadData() {
        presenter.search(true, searchView.getKeyWord());
    }
    //-------------------end-------------------------PageView相关方法-----------------

    //-------------------start-------------------------系统回调-----------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != adapter) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, one that has saved state, closes at once instead of rebuilding.
        if (null != savedInstanceState) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search_space_work);

        // The presenter must be created before initView, which hands it to the search view.
        presenter = new HandlerCallback(this, this, getIntent().getStringExtra("userId"));

        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eSongStatusChange, eventListener);
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        initView();
    }

    @Override
    protected void onDestroy() {
        // eventCenter is null if onCreate returned early, in which case nothing was registered.
        if (null != eventCenter) {
            // Runs before the listener is removed and before super.onDestroy.
            refreshSpaceAv();
            eventCenter.removeListener(eventListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden when the page pauses, and the input regains focus in onResume.
        searchView.hideSearchKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        searchView.focusSearchInput();
        super.onResume();
    }
    //-------------------end-------------------------系统回调-----------------
}
