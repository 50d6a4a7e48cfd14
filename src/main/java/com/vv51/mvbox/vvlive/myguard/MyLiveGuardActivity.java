/*
 * Shows the user's live-stream guard list with pull-to-refresh and load-more, handing each fetch
 * to GuardPresenter and getting results back through the MyLiveGuardView callbacks. onCreate
 * creates the presenter and the Status service before initView, because the adapter and both
 * gesture handlers use status. onResume then starts a refresh load every time the page comes to
 * the front. Refresh batches replace the adapter's rows and load-more batches append to them, and
 * the batch size decides whether load-more stays on. Network and server errors show a toast and
 * close both refresh animations as failed.
 */
package com.vv51.mvbox.vvlive.myguard;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.master.proto.rsp.GuardUserInfos;
import com.vv51.mvbox.repository.entities.LiveGuardPerson;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import mj0.GuardUserAdapter;

/**
 * 我的直播守护
 */
@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "content")
@Route(path = "/businessFeed/MyLiveGuardActivity")
public class MyLiveGuardActivity extends BaseFragmentActivity implements MyLiveGuardView {

    private RecyclerView recyclerView = null;
    private GuardPresenter presenter = null;
    private EmptyLayout emptyLayout = null;
    private GuardUserAdapter adapter = null;
    /**
     * Starts empty and is only the adapter's initial list; later batches go in through
     * adapter.setGuardUsers and addGuardUsers.
     */
    private List<GuardUserInfos> guardUsers = new ArrayList<>();
    private Status status = null;
    private SmartRefreshLayout refreshLayout = null;

    /**
     * 初始化视图
     */
    private void initView() {
        setActivityTitle(getString(R.string.my_live_guard));
        setBackButtonEnable(true);

        recyclerView = (RecyclerView) findViewById(R.id.rcy_live_guard);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_my_guard_refresh_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // status must already be set here, which is why onCreate fetches it before calling
        // initView.
        adapter = new GuardUserAdapter(this, guardUsers, status);
        recyclerView.setAdapter(adapter);

        // The empty layout stays up until the first non-empty refresh batch hides it in
        // showGuardList.
        setEmptyViewVisible(true);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (status.isNetAvailable()) {
            // The first argument marks a refresh; gestures pass false as the second argument,
            // while onResume passes true.
            presenter.loadGuardList(true, false);
        } else {
            showNetworkError();
        }
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        if (status.isNetAvailable()) {
            // false as the first argument makes the presenter's result come back as an append
            // rather than a replacement.
            presenter.loadGuardList(false, false);
        } else {
            showNetworkError();
        }
    }

    /**
     * 无网络的提示
     */
    private void showNetworkError() {
        ToastUtil2.show(this, getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
        // Both are closed because either gesture can lead here, and the one not running gets the
        // same call.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * 绑定下拉刷新与上拉加载的监听
     */
    private void bindRefreshListeners() {
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public String pageName() {
        return "myliveguardlist";
    }

    @Override
    public void showGuardList(boolean refresh, LiveGuardPerson liveGuardPerson) {
        // The loading indicator is hidden whichever branch follows, including an empty load-more
        // batch that changes nothing else.
        showLoading18(false);

        if (!liveGuardPerson.getGuardUserInfos().isEmpty()) {
            if (refresh) {
                if (liveGuardPerson.getGuardUserInfos().isEmpty()) {
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    setEmptyViewVisible(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter.setGuardUsers(liveGuardPerson.getGuardUserInfos());
                }
            } else {
                if (!liveGuardPerson.getGuardUserInfos().isEmpty()) {
                    adapter.addGuardUsers(liveGuardPerson.getGuardUserInfos());
                }
            }

            // A batch shorter than 20 is taken as the last page. For example, 20 items keeps
            // load-more on and 19 turns it off; a later full batch turns it back on.
            refreshLayout.setEnableLoadMore(liveGuardPerson.getGuardUserInfos().size() >= 20);
        } else if (refresh) {
            // An empty batch from a refresh hides the list and shows the empty layout.
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        // Reached on every success path, so the running gesture's animation always ends as
        // successful.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);

    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            emptyLayout.setViewVisible();
        } else {
            emptyLayout.setViewGone();
        }
    }

    @Override
    public void showLoading18(boolean show) {
        showLoading(show, 0);
    }

    @Override
    public void showServerError(boolean show) {
        showLoading18(false);
        // On a server error outside a load-more the list is hidden behind the empty layout, just
        // as for an empty result.
        if (refreshLayout.getState() != RefreshState.Loading) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setViewVisible();
        }
        // The toast and the failed finish calls run for load-more too, even though the list stays
        // visible then.
        ToastUtil2.show(this, getString(R.string.live_guard_server_error), Toast.LENGTH_SHORT);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity closes itself instead of restoring, so the later setup steps run
        // only on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_my_live_guard);
        presenter = new GuardPresenterImpl(this, this);
        status = getServiceProvider(Status.class);
        initView();
        bindRefreshListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start as well as on each return, so the list is reloaded from the
        // first batch every time.
        presenter.loadGuardList(true, true);
    }
}
