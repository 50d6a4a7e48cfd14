/*
 * Shows a paged list of messages with a back button and a skip button that leads to the
 * recommendation page. onCreate finds the views, then sets the listeners, then builds the data
 * side, creating the adapter before the KRoomVideoLocalTable presenter. The presenter reports back
 * through the ContactTable callbacks: showList replaces or appends items, and showUsers passes
 * user info to the adapter. The presenter is started in onStart and released in onDestroy.
 * Scrolling near the end asks it for the next page, and tapping an item asks it to open that
 * message.
 */
package com.vv51.mvbox.society.recommend.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.society.recommend.RecommendActivity;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import scroll.EndlessScrollListener;
import recommendlist.AlbumListAdapter;
import recommendlist.ContactTable;
import recommendlist.KRoomVideoLocalTable;

public class RecommendListActivity extends BaseFragmentActivity implements ContactTable
{
    private RecyclerView recyclerView;
    private RecommendListAdapter adapter;
    private KRoomVideoLocalTable presenter;
    private EndlessScrollListener loadMoreListener;
    private View emptyView;
    private ImageView skipButton;
    private ImageView backButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once without building anything, leaving the presenter
        // null, which is why onStart and onDestroy check for null.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_recommend_list);
        // Order matters: setListeners needs the buttons found in initView, and initData sets the
        // adapter on the RecyclerView found there.
        initView();
        setListeners();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            // Runs on every start, so the list loads each time the page becomes visible again.
            presenter.start();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    private void initView() {
        skipButton = findViewById(R.id.iv_social_recommend_skip);
        backButton = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rv_social_recommend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadMoreListener = new EndlessScrollListener(5) {
            @Override
            public void onLoadMore(RecyclerView recyclerView, int dx, int dy) {
                // Passes the current item count as the offset of the next page. The adapter is
                // read when the callback fires, after initData has created it.
                presenter.loadMore(adapter.getItemCount());
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int viewLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                // Every item gets a 16dp top gap, and only the last one also gets a 16dp bottom
                // gap. With 3 items, positions 0 and 1 get the top gap only and position 2 gets
                // both.
                int lastPosition = adapter.getItemCount() - 1;
                int dp16 = ResourceUtil.getDimensionPixelSize(R.dimen.dp_16);
                if (viewLayoutPosition == lastPosition) {
                    outRect.set(0, dp16, 0, dp16);
                } else {
                    outRect.set(0, dp16, 0, 0);
                }
            }
        });
        emptyView = findViewById(R.id.empty_view);
    }

    private void setListeners() {
        skipButton.setOnClickListener(view -> onSkipClick(view));
        backButton.setOnClickListener(view -> onBackClick(view));
    }

    private void initData() {
        adapter = new RecommendListAdapter();
        // Item taps are routed to the presenter, which opens the message.
        adapter.setOnItemClickListener(info -> handleItemClick(info));
        recyclerView.setAdapter(adapter);
        presenter = new KRoomVideoLocalTable(this);
    }

    private void handleItemClick(ChatMessageInfo info) {
        presenter.openMessage(info);
    }

    private void onSkipClick(View view) {
        // This activity is not finished when the recommendation page opens.
        RecommendActivity.start(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showList(List<AlbumListAdapter> list, boolean isFirstLoad) {
        // Each delivered page ends the pending load and re-enables loading more, so the next
        // scroll near the end can fetch another page.
        loadMoreListener.setLoading(false);
        loadMoreListener.setLoadMoreEnabled(true);
        // The first load replaces the items and later pages are appended. The empty view shows
        // only when the adapter ends up with zero items.
        if (isFirstLoad) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUsers(List<SocialChatOtherUserInfo> userList) {
        // Users are handed to the adapter separately from the message items.
        adapter.setUsers(userList);
    }
}
