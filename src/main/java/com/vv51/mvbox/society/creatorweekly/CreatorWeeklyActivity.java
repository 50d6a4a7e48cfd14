/*
 * Screen that lists system messages for one category in a RecyclerView and pages more in as the
 * user pulls up at the bottom. The category id arrives in the launching intent through start and
 * is handed to the presenter through getCategoryId. The presenter fetches pages and calls back
 * onDataLoaded to append them, or onRefreshFinished to wipe the list. After either callback,
 * updateEmptyView swaps the list for a placeholder whose image and text depend on network state.
 */
package com.vv51.mvbox.society.creatorweekly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CreatorWeeklyAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.SystemMessagesRsp;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

@StatusBarStyle(paddingOffsetId = "ll_official_ann_rootview", isDark = true, type = StatusBarType.PIC)
public class CreatorWeeklyActivity extends BaseFragmentActivity implements View.OnClickListener, CareGroupTable {

    private TextView noDataText;
    private ImageView noDataImage;
    private View noDataView;
    private TextView clearButton;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CreatorWeeklyAdapter adapter;
    private LinearLayoutManager layoutManager;
    private AnonymousRelationshipTable presenter;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding, so nothing below runs and
        // presenter stays null.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_social_creator_weekly);
        // Runs before initView, because initView builds the presenter and starts the first load,
        // which can read categoryId through getCategoryId.
        initData();
        setBackButtonEnable(true);
        initView();
    }

    private void initView() {
        noDataView = findViewById(R.id.ll_no_data);
        clearButton = findViewById(R.id.tv_clear);
        clearButton.setOnClickListener(this);
        noDataText = findViewById(R.id.tv_no_data);
        noDataImage = findViewById(R.id.iv_no_data);

        // Must exist before initRecyclerView, which calls loadData on it; the activity is passed
        // for both constructor arguments.
        presenter = new PlayControlCallback(this, this);
        refreshLayout = findViewById(R.id.srl_data);
        recyclerView = findViewById(R.id.rv_data);
        initRecyclerView();
    }

    /**
     * Leaves categoryId at 0 when there is no intent or no extras; Bundle.getInt also yields 0 for
     * a missing key.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }
        categoryId = data.getInt("data_key_category_id");
    }

    /**
     * Chosen at the moment the empty view is shown: with no network it shows the no-network image
     * instead of the empty-album one.
     */
    private int getEmptyImageResId() {
        return presenter.isNetAvailable() ? R.drawable.view_production_album_non : R.drawable.global_no_net;
    }

    private int getEmptyMessageResId() {
        return presenter.isNetAvailable() ? R.string.social_system_msg_none : R.string.http_network_message_resend_error;
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    private void initRecyclerView() {
        adapter = new CreatorWeeklyAdapter(this);
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                int itemCount = adapter.getItemCount();
                int margin = ResourceUtil.getDimensionPixelSize(R.dimen.dp_15);
                if (position == itemCount - 1) {
                    outRect.set(margin, margin, margin, margin);
                } else {
                    outRect.set(margin, margin, margin, 0);
                }
            }
        });

        // Only load-more is used: each pull at the bottom asks the presenter for the next page,
        // and the first page is requested directly below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadData();
            }
        });
        presenter.loadData();
    }

    /**
     * The null check covers the early finish in onCreate, where presenter is never built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDataLoaded(List<SystemMessagesRsp.SysMessage> sysMessageList, boolean isAll, boolean isMore) {
        // New messages are appended to what the adapter already holds, never replacing it.
        if (adapter != null) {
            adapter.addData(sysMessageList);
            updateEmptyView();
        }
        // Always called, even with no adapter, so the load-more footer stops spinning.
        refreshLayout.finishLoadMore();
        // Further loading is switched off only for isMore true with isAll false; for example
        // isMore false leaves load-more enabled.
        if (isMore && !isAll) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * With zero items the refresh layout is hidden entirely and only the placeholder shows.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            noDataText.setText(getEmptyMessageResId());
            noDataImage.setImageResource(getEmptyImageResId());
            noDataView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The extra key must match the one read in initData.
     */
    public static void start(Activity activity, int categoryId) {
        Intent intent = new Intent(activity, CreatorWeeklyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("data_key_category_id", categoryId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Only a true flag clears the list; false leaves the current items shown.
     */
    @Override
    public void onRefreshFinished(boolean isRefreshCare) {
        if (isRefreshCare && adapter != null) {
            adapter.clearData();
            updateEmptyView();
        }
    }


    @Override
    public void onClick(View v) {
        // Ignores the second tap of a quick double tap.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.tv_clear) {
            // Only asks the presenter; the visible list is cleared only when onRefreshFinished
            // arrives with a true flag.
            presenter.clearMessages();
        }
    }


    @Override
    public String pageName() {
        return "p_creatorweekly";
    }
}
