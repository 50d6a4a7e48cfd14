/*
 * Shows a paged list of the users that one user follows, with pull-to-refresh, load-more, and
 * empty or no-network overlays. start records a tracking event and launches the screen with the
 * user id in the "space_userID" extra. onCreate builds an AttentionPresenterImpl for that id,
 * wires the views and listeners, then requests the first load. Results come back through the
 * AttentionView callbacks. Each callback updates the shared userList that the adapter renders and
 * settles the refresh and load-more indicators. The first flag of loadAttention is true for a
 * reload from scratch and false for the next page.
 */
package com.vv51.mvbox.society.linkman;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.SpaceUserAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.freso.tools.RecyclerBinder;

import java.util.ArrayList;
import java.util.List;

import statistics.EventTracker;

@StatusBarStyle(
    isDark = true,
    type = StatusBarType.PIC,
    paddingOffsetId = "include_social_attention_head"
)
public class OtherAttentionActivity extends BaseUserListActivity implements AttentionView {
    private PreLoadSmartRecyclerView recyclerView;
    /**
     * The adapter is built over this exact list instance, so callbacks clear and refill it in
     * place and then notify; assigning a new list here would leave the adapter showing stale rows.
     */
    private List<SpaceUser> userList = new ArrayList<>();
    private SpaceUserAdapter adapter;
    /**
     * Captured in onCreate before initView, because initView passes it to the adapter.
     */
    private String lastPageName;
    private AttentionPresenter presenter;
    private EmptyLayout emptyLayout;

    /**
     * Fires the tracking event before the launch, so a report is sent even if the activity later
     * finishes early in onCreate.
     */
    public static void start(BaseFragmentActivity activity, String userId) {
        EventTracker.create().setModule("attention").setPage("linkmanattention").setUserId(userId).report();
        Intent intent = new Intent(activity, OtherAttentionActivity.class);
        intent.putExtra("space_userID", userId);
        activity.startActivity(intent);
    }

    /**
     * Click handler for the no-network page; it repeats the initial call with both flags true.
     */
    private void refreshOnRetry(View v) {
        this.presenter.loadAttention(true, true);
    }

    @Override
    public String pageName() {
        return "linkmanattention";
    }

    /**
     * The literal 2 and the "not following anyone" text are passed unchanged to
     * EmptyLayoutManager.
     */
    private void showEmptyPage(boolean show) {
        EmptyLayoutManager.showNoDataPage(this.emptyLayout, show, 2, ResourceUtil.getString(R.string.netFriend_havenot_attention));
    }

    /**
     * Must run after setContentView so findViewById resolves, and after lastPageName is set.
     */
    private void initView() {
        setActivityTitle(ResourceUtil.getString(R.string.social_attention));
        setBackButtonEnable(true);
        this.emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
        this.recyclerView = (PreLoadSmartRecyclerView) findViewById(R.id.presmrv_social_attention);
        this.adapter = new SpaceUserAdapter(this, this.userList, getIntent().getStringExtra("space_userID"), this.lastPageName);
        this.recyclerView.setAdapter(this.adapter);
        RecyclerBinder.of(this.recyclerView.getRecyclerView()).attach(this.adapter);
    }

    /**
     * Both the early pre-load trigger and the manual load-more ask for the next page with (false,
     * false); pull-to-refresh asks for (true, false), unlike the initial and retry calls, which
     * pass true for the second flag.
     */
    private void setup() {
        this.recyclerView.setAutoLoadMoreListener(new PreLoadSmartRecyclerView.IPreLoadMoreListener() {

            @Override
            public void onPreLoadMore() {
                OtherAttentionActivity.this.presenter.loadAttention(false, false);
            }
        });
        this.recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                OtherAttentionActivity.this.presenter.loadAttention(true, false);
            }
        });
        this.recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                OtherAttentionActivity.this.presenter.loadAttention(false, false);
            }
        });
    }

    @Override
    public void setPresenter(AttentionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitleCount(int count) {
        // For a count of 12 the title becomes the localized heading followed by "(12)".
        setActivityTitle(ResourceUtil.getString(R.string.social_attention) + "(" + count + ")");
    }

    @Override
    public void setLoading(boolean isLoading) {
        showLoading(isLoading, 0);
    }

    /**
     * On a first load that already has rows, only a toast is shown so the list stays visible; with
     * no rows, the no-network page offers a retry. Load-more is re-enabled because an earlier
     * onAttentionLoaded may have turned it off.
     */
    @Override
    public void onNetworkError(boolean isFirstLoad) {
        if (isFirstLoad) {
            if (!this.userList.isEmpty()) {
                ToastUtil2.showToast(this, ResourceUtil.getString(R.string.http_network_failure), 0);
            } else {
                EmptyLayoutManager.showNoNetPage(this.emptyLayout, true, ResourceUtil.getString(R.string.http_network_failure), view -> refreshOnRetry(view));
            }
            this.recyclerView.finishRefresh();
            this.recyclerView.finishLoadMore();
            this.recyclerView.setEnableLoadMore(true);
            return;
        }
        // On a non-first load this hides the overlay and finishes the refresh and load-more
        // indicators.
        this.emptyLayout.setViewGone();
        this.recyclerView.finishRefresh();
        this.recyclerView.finishLoadMore();
    }

    /**
     * Clears the rows so stale entries do not remain behind the no-data page, then stops both
     * indicators.
     */
    @Override
    public void onNoData(String msg) {
        EmptyLayoutManager.showNoDataPage(this.emptyLayout, true, 2, msg);
        setLoading(false);
        this.userList.clear();
        this.adapter.notifyDataSetChanged();
        this.recyclerView.finishRefresh();
        this.recyclerView.finishLoadMore();
    }

    /**
     * Example: a first load returning 20 users clears the list and adds 20, and the next page adds
     * to those. A later page with a null or empty list adds nothing, and the empty page stays
     * hidden because 20 rows remain.
     */
    @Override
    public void onAttentionLoaded(boolean isFirstLoad, boolean withMoreData, AllAttentionPersonRsp rsp) {
        List<SpaceUser> spaceUser = rsp.getSpaceUser();
        if (isFirstLoad) {
            setLoading(false);
            this.userList.clear();
            this.adapter.notifyDataSetChanged();
        }
        if (spaceUser != null && !spaceUser.isEmpty()) {
            this.userList.addAll(spaceUser);
            this.adapter.notifyDataSetChanged();
        }
        if (this.userList.isEmpty()) {
            showEmptyPage(true);
        } else {
            showEmptyPage(false);
        }
        this.recyclerView.finishRefresh();
        this.recyclerView.finishLoadMore();
        // withMoreData alone decides whether further load-more gestures reach the presenter.
        if (withMoreData) {
            this.recyclerView.setEnableLoadMore(true);
        } else {
            this.recyclerView.setEnableLoadMore(false);
        }
    }

    /**
     * Unlike onNetworkError, this never shows an overlay and leaves the load-more setting as it
     * was; it always ends with a toast.
     */
    @Override
    public void onLoadError(boolean isFirstLoad) {
        if (isFirstLoad) {
            setLoading(false);
        }
        this.recyclerView.finishRefresh();
        this.recyclerView.finishLoadMore();
        ToastUtil2.showToast(this, ResourceUtil.getString(R.string.http_none_error), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so the list is never recreated from
        // saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        this.lastPageName = getLastPageName();
        setContentView(R.layout.activity_new_social_attention);
        // Checked before the presenter and initView read "space_userID" from the intent.
        if (getIntent() == null) {
            finish();
            return;
        }
        this.presenter = new AttentionPresenterImpl(this, this, getIntent().getStringExtra("space_userID"));
        initView();
        setup();
        this.presenter.loadAttention(true, true);
    }
}
