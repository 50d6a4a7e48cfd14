/*
 * Shows the picture and video messages of one chat partner or one group in a four-column grid. The
 * launch helpers store either a user id as a string or a group id as a long, and initData turns
 * them into numbers. onCreate then binds views and creates the presenter, and setupViews
 * configures the grid, spacing, adapter, pull-to-refresh and scroll handling before calling
 * loadData. The presenter answers through onLoading and onMessagesUpdated, which switch between
 * the progress, empty and list views. While the user drags, a top label shows the date of the
 * first visible message.
 */
package com.vv51.mvbox.groupchat.search.picandvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import com.vv51.mvbox.util.DateTimeUtil;

@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "ll_official_ann_rootview")
public class SearchPicAndVideoActivity extends BaseFragmentActivity implements ContactTable {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout progressLayout;
    private RelativeLayout noDataLayout;
    private DownloadDao adapter;
    private GridLayoutManager layoutManager;
    private CareGroupTable presenter;
    private View topLabel;
    private TextView nameText;
    private long userId;
    private long groupId;

    /**
     * The id travels as a string and is later read with Long.parseLong, so it must be a decimal
     * number or initData throws NumberFormatException.
     */
    public static void startWithUserId(Activity context, String userId) {
        Intent intent = new Intent(context, SearchPicAndVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data_key_to_user_id", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithGroupId(Activity context, long groupId) {
        Intent intent = new Intent(context, SearchPicAndVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("data_key_group_id", groupId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes immediately, so presenter stays null and onDestroy has to
        // check for that.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search_pic_and_video);
        initData();
        setBackButtonEnable(true);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv_list);
        progressLayout = findViewById(R.id.ll_progress);
        noDataLayout = findViewById(R.id.rl_no_data);
        topLabel = findViewById(R.id.v_top_label);
        nameText = findViewById(R.id.tv_name);
        // The presenter must exist before setupViews, because setupViews ends by calling loadData.
        presenter = new AlbumListAdapter(this);
        setupViews();
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            // With no extras both ids stay 0, and loadData then requests group 0.
            if (null == bundle) {
                return;
            }
            String userId = bundle.getString("data_key_to_user_id");
            if (!StringUtils.isEmpty(userId)) {
                // An empty or null string leaves userId at 0, which makes loadData use the group
                // id instead.
                this.userId = Long.parseLong(userId);
            }
            groupId = bundle.getLong("data_key_group_id", 0);
        }

    }

    private void setupViews() {
        float dividerDp = 2.0F;
        int horizontalSpacing = DensityUtil.dp2px(this, dividerDp);
        int verticalSpacing = DensityUtil.dp2px(this, dividerDp);
        int spanCount = 4;
        layoutManager = new GridLayoutManager(getApplicationContext(), spanCount);
        // Type 0 items fill all four columns and every other item takes a single cell; the lookup
        // reads adapter, which is only assigned further down in this method.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 0) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                // 整行条目不留间距
                if (adapter.getItemViewType(viewAdapterPosition) == 0) {
                    outRect.right = 0;
                    outRect.bottom = 0;
                    return;
                }
                int spanIndex = layoutParams.getSpanIndex();
                // Only the cell at span index 3 gets no right gap, so a full row of four cells has
                // three gaps; every cell gets a bottom gap.
                if (spanIndex % spanCount == spanCount - 1) {
                    outRect.right = 0;
                } else {
                    outRect.right = horizontalSpacing;
                }
                outRect.bottom = verticalSpacing;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Removing the item animator keeps the range rebinds triggered when scrolling stops from
        // animating.
        recyclerView.setItemAnimator(null);
        // The three gaps are taken out of the screen width and the rest is split four ways.
        // Example: 1080 px wide with 2 dp = 6 px gives (1080 - 18) / 4 = 265, since integer
        // division drops the .5.
        int itemWidth = (ScreenUtils.getScreenWidth(this) - horizontalSpacing * (spanCount - 1)) / spanCount;
        adapter = new DownloadDao(this, itemWidth);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, and it reloads the whole set through loadData; there is
        // no load-more paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    topLabel.setVisibility(View.GONE);
                    adapter.setScrolling(false);
                    // 滚动静止时刷新当前显示的item
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The count is last minus first plus one, so visible positions 8 to 23 rebind
                    // 16 items.
                    adapter.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The scrolling flag set here is cleared again when the list comes to rest.
                    topLabel.setVisibility(View.VISIBLE);
                    adapter.setScrolling(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                ChatMessageInfo messageAt = adapter.getMessageAt(firstVisibleItemPosition);
                // A null message leaves the label as it is, and the text is set only when the
                // formatted date changes, so repeated scroll events for the same date do not reset
                // it.
                if (messageAt != null && !TextUtils.equals(nameText.getText(), DateTimeUtil.formatDate(messageAt.getCreateTime()))) {
                    nameText.setText(DateTimeUtil.formatDate(messageAt.getCreateTime()));
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // A positive user id takes precedence; otherwise the group id is used, even when it is 0.
        if (userId > 0) {
            presenter.loadByUserId(userId);
        } else {
            presenter.loadByGroupId(groupId);
        }
    }

    @Override
    public void onLoading() {
        // While loading, only the progress view is shown; the list and the empty view are both
        // hidden.
        progressLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMessagesUpdated(List<ChatMessageInfo> data, List<ChatMessageInfo> unreadData) {
        if (adapter != null) {
            // The count is checked before updateData, so only a fill that starts from an empty
            // adapter jumps to the end; later refreshes keep the current scroll position.
            boolean needScrollToBottom = adapter.getItemCount() == 0; // 是否需要滚动到底部
            adapter.updateData(data, unreadData);
            // Posting delays the jump until the new items have been laid out.
            if (needScrollToBottom) recyclerView.post(this::scrollToBottom);
            updateEmptyState();
        }
        // This runs even when adapter is null, so the pull indicator always stops.
        refreshLayout.finishRefresh();
    }

    private void updateEmptyState() {
        // The progress view is hidden in both cases; an empty adapter shows the no-data view and
        // anything else shows the list.
        if (adapter.getItemCount() == 0) {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check covers the restored-state path, where onCreate finished before the
            // presenter was created.
            presenter.onDestroy();
        }
    }

    @Override
    public String pageName() {
        return "searchpicandvideo";
    }

    private void scrollToBottom() {
        // The target is the last adapter position with zero offset, so the far end of the newly
        // loaded list comes into view.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }
}
