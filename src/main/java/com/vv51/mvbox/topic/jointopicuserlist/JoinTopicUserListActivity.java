/*
 * Shows the users who joined a topic in a pull-to-refresh list, while a presenter does the loading
 * and calls back through the view interface. onCreate reads the topic id, builds the presenter,
 * finds views, wires listeners and only then starts the presenter, because the callbacks
 * dereference those views. Two lists are shared with the adapter: showTopicUsers replaces one
 * wholesale and appendTopicUsers grows the other, dropping duplicate user ids. Load-more can be
 * triggered both by the refresh layout and by a scroll listener, and setHasMore switches both off
 * together.
 */
package com.vv51.mvbox.topic.jointopicuserlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import topicusers.TopicUserListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.repository.entities.JoinTopicUserListRsp;
import com.vv51.mvbox.repository.entities.TopicUsers;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(isDark = true, paddingOffsetId = "good_topic_head", type = StatusBarType.PIC)
public class JoinTopicUserListActivity extends BaseFragmentActivity implements JoinTopicUserListView {
    private FrameLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private View backView;

    private TopicUserListAdapter adapter;

    private JoinTopicUserListPresenter presenter;

    private long topicId;
    /**
     * Both lists go to the adapter by reference in initView, so they are only mutated in place;
     * reassigning either would detach it from the adapter.
     */
    private List<TopicUsers> topicUsers = new ArrayList<>();
    private List<TopicUsers> loadedUsers = new ArrayList<>();
    protected FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    /**
     * Without extras, topicId keeps its default of 0 and is still passed to the presenter.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getLong("topicId");
        }
    }

    private void initView() {
        emptyLayout = findViewById(R.id.fl_good_topic);
        refreshLayout = findViewById(R.id.srl_good_topic);
        recyclerView = findViewById(R.id.rlv_good_topic);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);

        adapter = new TopicUserListAdapter(this, topicUsers, loadedUsers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Uses the same "topicId" key that initIntent reads; renaming one side alone leaves topicId at
     * 0.
     */
    public static void start(Context context, long topicId) {
        Intent intent = new Intent(context, JoinTopicUserListActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    /**
     * Must run after initView, since it dereferences backView, recyclerView and adapter, which
     * initView assigns.
     */
    private void setup() {
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(backClickListener);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Automatic load-more is off, so paging comes only from the explicit listeners below, and
        // the no-more-data flag starts cleared so loading more is allowed.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(false);
        RecyclerBinder.with(recyclerView).bind(adapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (presenter != null)
                    presenter.loadData(false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (presenter != null)
                    presenter.refresh();
            }
        });

        // Scrolling triggers the same presenter.loadData(false) as the refresh layout, so the
        // presenter can receive load-more requests from either source.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener((LinearLayoutManager) recyclerView.getLayoutManager(), 10) {
            @Override
            public void onLoadMore() {
                if (presenter != null)
                    presenter.loadData(false);
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is finished at once instead of being rebuilt, so no list state
        // survives recreation.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_good_topic_list);
        initIntent();

        presenter = new JoinTopicUserListPresenterImpl(this, this, topicId);

        initView();
        setup();

        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(JoinTopicUserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTopicUsers(JoinTopicUserListRsp rsp) {
        if (rsp != null) {
            // The title is the join_topic_title string with the topic's user count substituted.
            String title = StringFormatUtil.format(ResourceUtil.getString(R.string.join_topic_title),
                    rsp.getTopicList().getTopicUserCount());
            titleView.setText(title);
        }
        // On the first load both lists are still empty, so this hides the error view and shows the
        // list.
        setEmptyState(false);
        // topicUsers is replaced in full without an adapter notification here; the change appears
        // at the next notifyDataSetChanged from appendTopicUsers.
        topicUsers.clear();
        topicUsers.addAll(rsp.getTopicList().getTopicUsers());
    }

    @Override
    public void appendTopicUsers(JoinTopicUserListRsp rsp, boolean isRefresh) {
        // A refresh first discards the previously appended users, so deduplication compares only
        // against the new results.
        if (isRefresh) {
            loadedUsers.clear();
        }

        addUniqueUsers(rsp.getTopicList().getTopicUsers());
        adapter.notifyDataSetChanged();
        // Marks the scroll-triggered load as finished once the adapter has the new rows.
        loadMoreListener.onLoadComplete();
    }

    @Override
    public void finishLoading(boolean isRefresh) {
        // Only the spinner that matches the request kind is stopped, and only while it is running;
        // for example, a refresh result arriving during a load-more leaves the load-more spinner
        // going.
        if (!isRefresh && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        } else if (isRefresh && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        // Visibility is toggled only while both lists are empty; once any user has been shown, an
        // empty or failed result leaves the current list on screen.
        if (loadedUsers == null || loadedUsers.size() <= 0) {
            if (topicUsers == null || topicUsers.size() <= 0) {
                if (isEmpty) { //显示错误界面
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    EmptyViewUtil.showEmptyView(this, emptyLayout,
                            new RetryListener() {
                                @Override
                                public void onRetry() {
                                    // Retry hides the error view and reloads from the first page
                                    // through refresh.
                                    EmptyViewUtil.hideEmptyView(emptyLayout);
                                    if (presenter != null)
                                        presenter.refresh();                                }
                            });
                } else { //显示内容界面
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    EmptyViewUtil.hideEmptyView(emptyLayout);
                }
            }
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Both load-more paths are disabled together, so neither the refresh layout nor the scroll
        // listener requests pages after the last one.
        refreshLayout.setEnableLoadMore(hasMore);
        loadMoreListener.setHasMore(hasMore);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a click from the back view's id closes the screen.
            if (v.getId() == R.id.iv_back)
                finish();
        }
    };

    /*
    * 只追加 userId 尚未出现在已加载列表中的用户
    * */
    private void addUniqueUsers(List<TopicUsers> newAddUsers) {
        // Appends each new user whose userId is not yet in loadedUsers, scanning loadedUsers from
        // the end. For example, loaded ids [1, 2] and new ids [2, 3, 3] give [1, 2, 3], because
        // the second 3 finds the one just added. The cost grows with the product of the two list
        // sizes.
        if (newAddUsers == null || loadedUsers == null)
            return;

        for (int i = 0; i < newAddUsers.size(); i++) {
            int j = loadedUsers.size() - 1;
            for (; j >= 0; j--) {
                if (newAddUsers.get(i).getUserId() == loadedUsers.get(j).getUserId()) {
                    break;
                }
            }
            // j reaches -1 only when the inner scan finished without a match.
            if (j == -1) {
                loadedUsers.add(newAddUsers.get(i));
            }
        }
    }

    @Override
    public String pageName() {
        // Page identifier this screen reports to its base class.
        return "pcuserlist";
    }
}
