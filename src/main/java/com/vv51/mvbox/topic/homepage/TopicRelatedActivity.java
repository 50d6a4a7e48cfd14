/*
 * Shows a refreshable, paged list of data related to the topic id in the intent, loaded through
 * TopicRelatedPresenter. The activity is the presenter's DataCallback. Pull-to-refresh, load-more
 * and retry call presenter.loadData with TRUE for a first page and FALSE for the next one.
 * onSuccess and onError then update the list, the paging state, the "no more" footer and an empty
 * or no-network layout. A saved instance state closes the activity before any setup.
 */
package com.vv51.mvbox.topic.homepage;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.CallbackHelper;
import callback.DataCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.TopicFullSpecialListBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;

import decoration.ItemSpaceDecoration;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import topicdata.TopicDataAdapter;

import topichome.TopicRelatedPresenter;

import wrapper.WrapperAdapter;

public class TopicRelatedActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener, DataCallback<List<TopicFullSpecialListBean>> {
    private SmartRefreshLayout refreshLayout;
    private TopicRelatedPresenter presenter;
    private TopicDataAdapter adapter;
    private WrapperAdapter wrapperAdapter;
    private EmptyLayout emptyLayout;
    private View noMoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_topic_data_list);
        setBackButtonEnable(true);
        setActivityTitle(R.string.topic_related);
        findViewById(R.id.v_root_head_divider).setVisibility(View.GONE);
        emptyLayout = findViewById(R.id.ll_content_empty_layout);

        // Defaults to -1 when the extra is missing.
        long topicId = getIntent().getLongExtra("topic_id", -1);
        presenter = new TopicRelatedPresenter(topicId, this);

        refreshLayout = findViewById(R.id.song_square_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.song_square_tab_detail_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TopicDataAdapter(1);
        recyclerView.addItemDecoration(new ItemSpaceDecoration(ResourceUtil.getDimen(R.dimen.dp_8), 0));
        // The wrapper owns the footer, so change notifications go through it rather than through
        // the inner adapter.
        wrapperAdapter = new WrapperAdapter(this, adapter);
        noMoreView = View.inflate(this, R.layout.item_no_more_text, null);
        // Kept hidden until onSuccess learns that the pager has no more pages.
        noMoreView.setVisibility(View.GONE);
        wrapperAdapter.addFooterView(noMoreView);
        recyclerView.setAdapter(wrapperAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load by calling the callback directly, without a pull gesture.
        onRefresh(refreshLayout);
    }

    /**
     * Retry always reloads the first page.
     */
    private void onRetryClicked(View view) {
        presenter.loadData(Boolean.TRUE);
    }

    @Override
    public void onStartRequest() {
        CallbackHelper.onStartRequest(this);
    }

    public static void start(Context context, long topicId) {
        Intent intent = new Intent(context, TopicRelatedActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.presenter.loadData(Boolean.FALSE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.presenter.loadData(Boolean.TRUE);
    }

    @Override
    public void onError(Throwable throwable, Object... objects) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        boolean isShowEmpty = adapter.getItemCount() == 0;
        String message = throwable instanceof NetworkErrorException ? ResourceUtil.getString(R.string.http_network_failure) : ResourceUtil.getString(R.string.request_fail);
        EmptyLayoutManager.showNoNetPage(emptyLayout, isShowEmpty, message, v -> onRetryClicked(v));
    }

    @Override
    public void onSuccess(List<TopicFullSpecialListBean> topicFullSpecialListBeans, Object... objects) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        boolean isRefresh = (boolean) objects[0];
        if (isRefresh) {
            adapter.getDatas().clear();
        }
        adapter.getDatas().addAll(topicFullSpecialListBeans);
        wrapperAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(presenter.getPager().hasMore());
        // 处理footer的填充
        noMoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        noMoreView.setVisibility(presenter.getPager().hasMore() ? View.GONE : View.VISIBLE);
        // 数据为空时，显示空布局
        boolean isShowEmpty = adapter.getItemCount() == 0;
        EmptyLayoutManager.showNoDataPage(emptyLayout, isShowEmpty, ResourceUtil.getString(R.string.k_default_no_forbid));
    }
}
