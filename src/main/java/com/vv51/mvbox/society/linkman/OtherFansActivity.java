/*
 * Shows a paged list of one user's followers, with pull-to-refresh, load-more, and empty or
 * no-network overlays. startWithType records a tracking event and passes the user id and a
 * SingerSpaceFormType through the intent. start uses PERSONAL_SPACE for that type. onCreate
 * records the name of the page in front, builds a FansPresenterImpl from both extras, wires views
 * and listeners, then requests the first page. The FansView callbacks refill the shared userList
 * that the adapter renders and settle the refresh and load-more indicators.
 */
package com.vv51.mvbox.society.linkman;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.SpaceUserAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.musicbox.space.SingerSpaceFormType;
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
public class OtherFansActivity extends BaseUserListActivity implements FansView {
    private PreLoadSmartRecyclerView recyclerView;
    /**
     * Shared with the adapter by reference; callbacks mutate it in place and then notify.
     */
    private List<SpaceUser> userList = new ArrayList<>();
    private SpaceUserAdapter adapter;
    private FansPresenter presenter;
    /**
     * Filled by resolveFromPage at the very start of onCreate and handed to the adapter in
     * initView.
     */
    private String fromPageName;
    private EmptyLayout emptyLayout;

    public static void start(BaseFragmentActivity activity, String userId) {
        startWithType(activity, userId, SingerSpaceFormType.PERSONAL_SPACE);
    }

    /**
     * The type is stored as a Serializable extra and read back with a cast in onCreate.
     */
    public static void startWithType(BaseFragmentActivity activity, String userID, SingerSpaceFormType type) {
        EventTracker.create().setModule("fans").setPage("fanslist").setUserId(userID).report();
        Intent intent = new Intent(activity, OtherFansActivity.class);
        intent.putExtra("space_userID", userID);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Retry handler for the no-network page; it repeats the initial call with both flags true.
     */
    private void refreshOnRetry(View v) {
        this.presenter.loadFans(true, true);
    }

    @Override
    public String pageName() {
        return "fanslist";
    }

    /**
     * The literal 2 and the "no followers" text go unchanged to EmptyLayoutManager.
     */
    private void showEmptyPage(boolean show) {
        EmptyLayoutManager.showNoDataPage(this.emptyLayout, show, 2, ResourceUtil.getString(R.string.netFriend_havenot_fans));
    }

    /**
     * Requires setContentView to have run; the adapter receives the same userList instance and the
     * user id from the intent.
     */
    private void initView() {
        setActivityTitle(ResourceUtil.getString(R.string.i18n_Followers));
        setBackButtonEnable(true);
        this.emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
        this.recyclerView = (PreLoadSmartRecyclerView) findViewById(R.id.presmrv_social_attention);
        this.adapter = new SpaceUserAdapter(this, this.userList, getIntent().getStringExtra("space_userID"), this.fromPageName);
        this.recyclerView.setAdapter(this.adapter);
        RecyclerBinder.of(this.recyclerView.getRecyclerView()).attach(this.adapter);
    }

    /**
     * Pre-load and load-more both ask for the next page with (false, false); pull-to-refresh asks
     * for (true, false).
     */
    private void setup() {
        this.recyclerView.setAutoLoadMoreListener(new PreLoadSmartRecyclerView.IPreLoadMoreListener() {

            @Override
            public void onPreLoadMore() {
                OtherFansActivity.this.presenter.loadFans(false, false);
            }
        });
        this.recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                OtherFansActivity.this.presenter.loadFans(true, false);
            }
        });
        this.recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                OtherFansActivity.this.presenter.loadFans(false, false);
            }
        });
    }

    @Override
    public void onFansLoaded(boolean isFirstLoad, boolean withMoreData, AllAttentionPersonRsp rsp) {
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
        if (withMoreData) {
            this.recyclerView.setEnableLoadMore(true);
        } else {
            this.recyclerView.setEnableLoadMore(false);
        }
    }

    @Override
    public void setPresenter(FansPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean isLoading) {
        showLoading(isLoading, 0);
    }

    /**
     * On a first load with rows already shown, only a toast appears; with no rows, the no-network
     * page offers a retry. In both cases load-more is re-enabled so the user can try again.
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
        // The non-first-load path hides the overlay and stops the indicators.
        this.emptyLayout.setViewGone();
        this.recyclerView.finishRefresh();
        this.recyclerView.finishLoadMore();
    }

    @Override
    public void setFansCount(int count) {
        // The title text comes from the "i18n_Follower" format key with the count as its argument.
        setActivityTitle(StringFormatUtil.format("i18n_Follower", Integer.valueOf(count)));
    }

    /**
     * Shows the no-data page with the presenter's message and stops the spinner and both
     * indicators; userList and the adapter are not touched here.
     */
    @Override
    public void onNoData(String msg) {
        EmptyLayoutManager.showNoDataPage(this.emptyLayout, true, 2, msg);
        setLoading(false);
        this.recyclerView.finishRefresh();
        this.recyclerView.finishLoadMore();
    }

    /**
     * Ends the loading state only on a first load, always stops both indicators, and always shows
     * a toast.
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

    // Remembers the page that was in front before this one opened
    private void resolveFromPage() {
        // Falls back to an empty string when there is no current activity.
        this.fromPageName = VVApplication.getApplicationLike().getCurrentActivity() != null
                ? VVApplication.getApplicationLike().getCurrentActivity().pageName() : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the current activity is read before the base class's
        // onCreate runs.
        resolveFromPage();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_new_social_attention);
        if (getIntent() == null) {
            finish();
            return;
        }
        // If the "type" extra is absent, the cast yields null, and that null is passed to the
        // presenter.
        this.presenter = new FansPresenterImpl(this, this, getIntent().getStringExtra("space_userID"), (SingerSpaceFormType) getIntent().getSerializableExtra("type"));
        initView();
        setup();
        this.presenter.loadFans(true, true);
    }
}
