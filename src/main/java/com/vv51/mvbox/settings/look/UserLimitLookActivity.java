/*
 * Lists users for one limit type (2, or any other value taken as the default 1), loads them in
 * pages through UserLimitLookPresenter and lets the user remove entries. onCreate must read the
 * type first, then build the views and listeners, and create the presenter last, because initData
 * uses type, titleView and emptyLayout. The presenter reports each page through
 * onUserListRefreshed or onUserListLoaded, and both update the adapter, the empty view and the
 * scroll listener's loading and load-more flags. Tapping a row asks the presenter to remove that
 * user, and onUserRemoved then updates the list and fires eUserLimitChange.
 */
package com.vv51.mvbox.settings.look;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import scroll.EndlessScrollListener;

import userlimit.UserLimitLookPresenter;
import userlimit.UserLimitLookTracker;
import userlimit.UserLimitLookView;

import java.util.List;

public class UserLimitLookActivity extends BaseFragmentActivity implements UserLimitLookView {

    /**
     * Top gap in pixels, converted once from 4.5 dp when the class loads and applied only above
     * the first row.
     */
    private static final int topOffset = DensityUtil.dp2px(VVApplication.getApplicationLike(), 4.5f);
    private int type;
    private RecyclerView recyclerView;
    private View backView;
    private TextView titleView;
    private EmptyLayout emptyLayout;
    private UserLimitLookAdapter adapter;
    private EndlessScrollListener scrollListener;

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    private UserLimitLookPresenter presenter;

    /**
     * Clears the scroll listener's loading flag so the next scroll near the end can request
     * another page, then shows the empty layout only when the adapter holds zero users.
     */
    private void refreshEmptyView() {
        if (scrollListener != null) {
            scrollListener.setLoading(false);
        }

        if (adapter.getData().size() > 0) {
            emptyLayout.setViewGone();
        } else {
            emptyLayout.setViewVisible();
        }
    }

    /**
     * The type travels as the "extra_type" extra, and the page-open event is tracked right after
     * startActivity.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UserLimitLookActivity.class);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
        //tracker
        UserLimitLookTracker.trackPageOpen(type);
    }

    private void initData() {
        // Type 2 picks the not_look_him strings, and every other value, including the default 1,
        // picks not_looked_him; the same string fills the title and is formatted into the
        // empty-state text.
        if (type == 2) {
            titleView.setText(R.string.not_look_him);
            emptyLayout.setImageViewBottomText(ResourceUtil.formatString(R.string.user_limit_empty_text,
                    ResourceUtil.getString(R.string.not_look_him)));
        } else {
            titleView.setText(R.string.not_looked_him);
            emptyLayout.setImageViewBottomText(ResourceUtil.formatString(R.string.user_limit_empty_text,
                    ResourceUtil.getString(R.string.not_looked_him)));
        }
        this.presenter = new UserLimitLookPresenter(this);
        presenter.start();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        emptyLayout = findViewById(R.id.el_data_empty_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A removed view reports RecyclerView.NO_POSITION (-1), so only the view at
                // adapter position 0 gets the top gap and every other row keeps a zero offset.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if (position == 0) {
                    outRect.set(0, topOffset, 0, 0);
                }
            }
        });
        adapter = new UserLimitLookAdapter();
        recyclerView.setAdapter(adapter);

        // onLoadMore asks the presenter for the next page with false, using a threshold of 5; the
        // null check covers scrolls that come before initData creates the presenter.
        scrollListener = new EndlessScrollListener(5) {
            @Override
            public void onLoadMore(RecyclerView recyclerView, int dx, int dy) {
                if (presenter != null) {
                    presenter.loadUsers(false);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void bindListeners() {
        backView.setOnClickListener(view -> onBackClick(view));
        adapter.setOnItemClickListener((view, user, position) -> onUserItemClick(view, user, position));
    }

    private void readIntentType() {
        Intent intent = getIntent();

        // A missing extra falls back to 1, which initData treats as the non-2 branch.
        type = intent.getIntExtra("extra_type", 1);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onUserItemClick(View view, SpaceUser user, int position) {
        // The adapter is not touched here; the row disappears only when the presenter calls back
        // onUserRemoved.
        presenter.removeUser(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_limit_look);

        readIntentType();
        initView();
        bindListeners();
        initData();
    }

    @Override
    public void onUserListRefreshed(boolean hasUser, List<SpaceUser> data) {
        // true replaces the adapter contents and false appends the page; an empty page then turns
        // load-more off, so paging stops after the first empty result.
        if (hasUser) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }

        refreshEmptyView();

        scrollListener.setLoadMoreEnabled(!data.isEmpty());
    }

    @Override
    public void onUserListLoaded(boolean hasUser, List<SpaceUser> data) {
        // Same handling as onUserListRefreshed: replace on true, append on false, then disable
        // load-more when the page is empty.
        if (hasUser) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }

        refreshEmptyView();

        scrollListener.setLoadMoreEnabled(!data.isEmpty());
    }

    @Override
    public void onLoadFinished(boolean hasMore) {
        // Only resets the loading flag and the empty view.
        this.refreshEmptyView();
    }

    @Override
    public void onUserRemoved(SpaceUser user) {
        // Removes the row locally and shows a toast, then fires eUserLimitChange with no payload
        // so other EventCenter listeners can react to the changed list.
        adapter.removeData(user);
        refreshEmptyView();
        ToastUtil.showToast(R.string.toast_removed);
        eventCenter.fireEvent(EventId.eUserLimitChange, null);
    }

    @Override
    public int getType() {
        // Returns the type read from the intent in readIntentType.
        return this.type;
    }

    @Override
    public String pageName() {
        return null;
    }
}
