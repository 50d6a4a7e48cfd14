/*
 * Lists recommended topics with pull-to-refresh and paging, driven by a presenter of type
 * AnonymousRelationshipTable, created in onCreate as a ContactTable. Refresh, load-more and retry
 * all call presenter.requestTopicList, with true for a fresh first page and false for the next
 * page. The presenter answers through the overridden callbacks onTopicListLoaded, setHasMore,
 * finishLoading and showErrorView. Those callbacks change topicList in place and notify the
 * adapter. A saved instance state makes the activity finish at once instead of rebuilding.
 */
package com.vv51.mvbox.topic.goodtopiclist;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.repository.entities.GoodTopicListRsp;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.RetryListener;

import java.util.LinkedList;

/**
 * 推荐话题列表
 */
public class GoodTopicListActivity extends BaseFragmentActivity implements CareGroupTable {
    private FrameLayout loadingContainer;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter at construction, then cleared and appended in place. Each change is
     * followed by notifyDataSetChanged.
     */
    private LinkedList<GoodTopicListRsp.TopicList> topicList = new LinkedList<>();
    private PlayControlCallback adapter;
    private View backButton;
    private TextView titleView;
    private AnonymousRelationshipTable presenter;
    protected FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    /**
     * Forwards a tapped topic's id to the presenter, which decides how to open it.
     */
    private PlayControlCallback.ChorusDataListener itemClickListener = new PlayControlCallback.ChorusDataListener() {
        @Override
        public void onTopicClick(long topicID) {
            if (presenter != null) {
                presenter.openTopic(topicID);
            }
        }
    };
    /**
     * Closes the screen only when the click comes from the back icon.
     */
    private View.OnClickListener backClickListener = v -> {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    };

    @Override
    public void setPresenter(AnonymousRelationshipTable presenter) {
        this.presenter = presenter;
    }

    /**
     * Must run before setup, which reads every view found here and the adapter built here.
     */
    private void initView() {
        loadingContainer = findViewById(R.id.fl_good_topic);
        refreshLayout = findViewById(R.id.srl_good_topic);
        recyclerView = findViewById(R.id.rlv_good_topic);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        adapter = new PlayControlCallback(this, topicList, itemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setup() {
        titleView.setText(getString(R.string.careful_selection_topic));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(backClickListener);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Auto load-more is off here, so paging comes from the explicit load-more listener and the
        // scroll listener added below.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(false);
        RecyclerBinder.with(recyclerView).bind(adapter);
        // Pull-up on the refresh layout asks for the next page. The scroll listener below asks for
        // the same page, so both paging paths lead to one presenter call.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.requestTopicList(false);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.requestTopicList(true);
                }
            }
        });

        // Created with the value 10 and the layout manager set in initView. onTopicListLoaded and
        // setHasMore use this field without a null check, so setup must finish before the
        // presenter delivers data.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener((LinearLayoutManager) recyclerView.getLayoutManager(), 10) {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    //上拉加载
                    presenter.requestTopicList(false);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed before setContentView, so initView, setup and the
        // presenter are never set up for it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_good_topic_list);
        presenter = new ContactTable(this, this);
        initView();
        setup();
    }


    @Override
    public void showErrorView(boolean isLoading) {
        if (topicList != null && topicList.size() > 0) {
            return;
        }
        if (isLoading) {
            loadingContainer.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            EmptyViewUtil.showEmptyView(this, loadingContainer, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(loadingContainer);
                    if (presenter != null) {
                        presenter.requestTopicList(true);
                    }
                }
            });
        } else {
            loadingContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            EmptyViewUtil.hideEmptyView(loadingContainer);
        }
    }

    @Override
    public void finishLoading(boolean isRefresh) {
        if (!isRefresh && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        } else if (isRefresh && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String pageName() {
        return "topiclist";
    }

    @Override
    public void onTopicListLoaded(GoodTopicListRsp goodTopicListRsp, boolean isRefresh) {
        if (isRefresh) {
            showErrorView(false);
            topicList.clear();
        }
        topicList.addAll(goodTopicListRsp.getTopicList());
        adapter.notifyDataSetChanged();
        loadMoreListener.onLoadComplete();
    }

    @Override
    public void setHasMore(boolean isHasMore) {
        refreshLayout.setEnableLoadMore(isHasMore);
        loadMoreListener.setHasMore(isHasMore);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.start();
        }
    }
}
