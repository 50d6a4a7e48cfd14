/*
 * Shows a paged list of chorus items for the user in the "userId" extra, reusing the accompaniment
 * layout and its view ids. ChorusPresenterImpl loads pages into an AnonymousRelationshipTable
 * adapter through onDynamicsLoaded and onLoadFinished, which reset the refresh footer and a scroll
 * listener that loads more near the list end. Removing an item asks the presenter to delete it and
 * then reloads from the top. The title and page name depend on whether the adapter's presenter
 * reports the space as the viewer's own. The activity is started for result with code 1937, and
 * finish always reports RESULT_OK.
 */
package com.vv51.mvbox.my.newspace;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.module.Dynamics;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import spacelist.ChorusPresenter;
import spacelist.ChorusPresenterImpl;
import spacelist.ChorusView;

public class SpaceChorusActivity extends BaseFragmentActivity implements ChorusView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ChorusPresenter presenter;
    private AnonymousRelationshipTable chorusAdapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    public static void start(BaseFragmentActivity activity, String userId) {
        Intent intent = new Intent(activity, SpaceChorusActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, 1937);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The adapter is made before the layout and initView, because initView attaches listeners
        // to it and updateTitle reads its presenter.
        chorusAdapter = new AnonymousRelationshipTable(this);
        chorusAdapter.setUserId(getIntent().getStringExtra("userId"));

        setContentView(R.layout.activity_space_accompany);
        presenter = new ChorusPresenterImpl(this, this, getIntent().getStringExtra("userId"));
        initView();
        presenter.loadData(true, true);
    }

    private void initView() {
        setBackButtonEnable(true);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_space_chorus);
        recyclerView = (RecyclerView) findViewById(R.id.rlv_space_chorus);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(false);
        // After the presenter deletes an item, the whole list is reloaded as a refresh.
        chorusAdapter.setRemoveListener(new AnonymousRelationshipTable.RemoveListener() {
            @Override
            public void onRemove(int position) {
                presenter.deleteItem(position);
                presenter.loadData(true, false);
            }
        });
        // A refresh requested by the adapter reloads the list and scrolls back to the top; it is
        // skipped if no presenter is set.
        chorusAdapter.setActionParams(new AnonymousRelationshipTable.ActionParams() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.loadData(true, false);
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onItemChanged(int position) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chorusAdapter);
        chorusAdapter.notifyDataSetChanged();
        RecyclerBinder.of(recyclerView).attach(chorusAdapter);

        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            onRefreshRequest(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            onLoadMoreRequest(refreshLayout);
        });

        // Turns the footer's load-more off while this load runs; onLoadFinished re-enables it
        // according to hasMore.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(linearLayoutManager, 10) {

            @Override
            public void onLoadMore() {
                refreshLayout.setEnableLoadMore(false);
                presenter.loadData(false, false);
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        updateTitle();
    }

    private void updateTitle() {
        setActivityTitle(isOwnSpace() ? R.string.space_launch_chorus : R.string.space_launch_other_chorus);
    }

    /**
     * Relies on the adapter's presenter, so it needs chorusAdapter to be created first, which
     * onCreate does before initView.
     */
    private boolean isOwnSpace() {
        return chorusAdapter.getPresenter().isSelf();
    }

    private void onRefreshRequest(RefreshLayout refreshLayout) {
        presenter.loadData(true, false);
    }

    private void onLoadMoreRequest(RefreshLayout refreshLayout) {
        presenter.loadData(false, false);
    }

    @Override
    public void setPresenter(ChorusPresenter presenter) {
        this.presenter = presenter;
    }

    public void setLoading(boolean isLoading) {
        showLoading(isLoading, 0);
    }

    /**
     * Only a refresh hides the loading indicator, and a null or empty list leaves the adapter as
     * it is. hasMore is true for a null list or one with at least 30 items, so a page of 30 allows
     * another load and a page of 29 does not. hideMore is always false from here.
     */
    @Override
    public void onDynamicsLoaded(boolean refresh, List<Dynamics> dynamicsList) {
        if (refresh) {
            setLoading(false);
        }

        if (dynamicsList != null && !dynamicsList.isEmpty()) {
            chorusAdapter.updateData(refresh, dynamicsList);
            chorusAdapter.notifyDataSetChanged();
        }

        onLoadFinished(dynamicsList == null || dynamicsList.size() >= 30, false);
    }

    @Override
    public void onLoadFinished(boolean hasMore, boolean hideMore) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(0);
        refreshLayout.setEnableLoadMore(hasMore);
        loadMoreListener.setHasMore(!hideMore && hasMore);
        loadMoreListener.onLoadComplete();
    }

    @Override
    public void removeItem(int position) {
        chorusAdapter.removeItem(position);
        chorusAdapter.refreshState();
    }

    @Override
    public String pageName() {
        return isOwnSpace() ? "waitedchorus" : "canbechorus";
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are not forwarded to the adapter.
        if (chorusAdapter != null && data != null) {
            chorusAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
