/*
 * Shows the discovery screen as one scrolling column: a header view driven by HotSpaceAdapter,
 * followed by advertisement and wealth-rank sections that NewFindAdapter appends to the same
 * LinearLayout. The activity is the view half of a presenter pair. onCreate builds the views,
 * creates NewFindPresenterImpl, shows a loading overlay and asks for the first load, and the
 * presenter then pushes results into the show* callbacks. Pulling the header clears the list
 * sections and reloads them, and onRefreshComplete ends the pull animation.
 */
package com.vv51.mvbox.newfind;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.hot.HotSpaceAdapter;
import com.vv51.mvbox.repository.entities.HomeHotSpaceDiscoverBean;
import com.vv51.mvbox.repository.entities.NewFindAdvertisement;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.repository.entities.WealthLevelRank;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForScrollView;

import fx.NewFindPresenter;
import fx.NewFindView;
import fx.NewFindPresenterImpl;

import hx.NewFindAdapter;

import java.util.List;

import statistics.EventTracker;

public class NewFindActivity extends BaseFragmentActivity implements NewFindView {
    private PullToRefreshForScrollView hotPullRefresh;
    private RelativeLayout contentLayout;
    private LinearLayout containerLayout;
    private NewFindAdapter listAdapter;
    private HotSpaceAdapter headerAdapter;
    /**
     * Assigned only in setPresenter, so the NewFindPresenterImpl constructor in onCreate must call
     * setPresenter before loadData runs on the next line.
     */
    private NewFindPresenter presenter;

    private void initView() {
        setBackButtonEnable(false);
        setActivityTitle(getString(R.string.discovery));

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        hotPullRefresh = (PullToRefreshForScrollView) findViewById(R.id.lv_discover_hot);
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        // The header is inflated without a parent and added as the container's first child, so
        // sections that listAdapter adds later appear below it.
        View headerView = View.inflate(this, R.layout.new_find_head_view_header, null);
        headerAdapter = new HotSpaceAdapter(this, headerView);
        containerLayout.addView(headerView);
        // Only the header pull is enabled; pulling from the footer does nothing.
        hotPullRefresh.setCanNotFootRefresh(true);
        hotPullRefresh.setCanNotHeaderRefresh(false);
        hotPullRefresh.setOnHeaderRefreshListener(headerRefreshListener);
        listAdapter = new NewFindAdapter(this, containerLayout);
    }

    @Override
    protected boolean canExit() {
        return true;
    }

    private OnHeaderRefreshListener<ScrollView> headerRefreshListener = new OnHeaderRefreshListener<ScrollView>() {
        @Override
        public void onHeaderRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Empties the adapter's sections before reloading, and passes false where the first
            // load in onCreate passes true.
            listAdapter.clear();
            presenter.loadData(false);
            EventTracker.refreshReport().submit();
        }
    };

    @Override
    public void setPresenter(NewFindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNewFindAdvertisements(List<NewFindAdvertisement> advertisements) {
        listAdapter.setAdvertisements(advertisements);
        listAdapter.addAdvertisementView(containerLayout);
    }

    @Override
    public void showSpaceAds(List<SpaceADBean> homeHotTops) {
        headerAdapter.setSpaceAds(homeHotTops);
    }

    @Override
    public void showHotSpaces(List<HomeHotSpaceDiscoverBean> hotSpaces) {
        // A null list leaves the hot spaces already shown in place.
        if (hotSpaces != null) {
            headerAdapter.setHotSpaces(hotSpaces);
        }
    }

    @Override
    public void showWealthLevelRanks(List<WealthLevelRank> wealthLevelRanks) {
        // The loading overlay shown in onCreate is hidden only here, when the wealth ranks arrive;
        // the other callbacks leave it up.
        showLoading(false, contentLayout);
        listAdapter.setWealthLevelRanks(wealthLevelRanks);
        listAdapter.addWealthLevelView(containerLayout);
    }

    @Override
    public void onRefreshComplete() {
        hotPullRefresh.onHeaderRefreshComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once instead of rebuilding its views and presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.new_find_layout);
        initView();
        new NewFindPresenterImpl(this, this);
        showLoading(true, contentLayout);
        presenter.loadData(true);
    }

    @Override
    public boolean inMainActivity() {
        return true;
    }

    @Override
    public String pageName() {
        return "newfind";
    }

}
