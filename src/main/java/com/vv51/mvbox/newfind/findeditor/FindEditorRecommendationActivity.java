/*
 * Shows editor-recommended items in a list with pull-down refresh and pull-up paging, driven by a
 * presenter through the EditorRecommendationView callbacks. onCreate closes the screen when it is
 * recreated from saved state. Otherwise it builds the views, constructs the presenter with this
 * activity and starts the one handed over through setPresenter. Header pulls request with true and
 * footer pulls with false, and showRecommendations then replaces or appends to the list shared
 * with the adapter.
 */
package com.vv51.mvbox.newfind.findeditor;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.EditorRecommendationAdapter;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.RetryListener;

import editorrecommend.EditorRecommendationPresenter;
import editorrecommend.EditorRecommendationPresenterImpl;
import editorrecommend.EditorRecommendationView;

import java.util.ArrayList;
import java.util.List;

public class FindEditorRecommendationActivity extends BaseFragmentActivity implements EditorRecommendationView {

    private PullToRefreshForListView pullRefreshList;
    private ListView listView;
    private EditorRecommendationAdapter adapter;
    private RelativeLayout contentLayout;
    private List<EditorRecommendationBean> recommendations;
    private EditorRecommendationPresenter presenter;

    private final OnHeaderRefreshListener<ListView> headerRefreshListener = new OnHeaderRefreshListener<ListView>() {
        @Override
        public void onHeaderRefresh(PullToRefreshBase<ListView> refreshView) {
            // true asks for a fresh first page whose results replace the list.
            presenter.requestData(true);
        }
    };

    private OnFooterRefreshListener<ListView> footerRefreshListener = new OnFooterRefreshListener<ListView>() {
        @Override
        public void onFooterRefresh(PullToRefreshBase<ListView> refreshView) {
            // false asks for the next page whose results are appended.
            presenter.requestData(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_society_editor_recommendation);
            init();
            initView();
            new EditorRecommendationPresenterImpl(this, this);
            // Depends on the constructor call above having passed the presenter to setPresenter;
            // otherwise presenter is still null here.
            presenter.start();
        }
    }

    @Override
    public void setPresenter(EditorRecommendationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String pageName() {
        return "editorchoiceness";
    }

    private void init() {
        setActivityTitle(R.string.editor_recommendation_title);
        setBackButtonEnable(true);
    }

    private void initView() {
        pullRefreshList = (PullToRefreshForListView) findViewById(R.id.ptr_for_list);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        // Starts with header refresh allowed and footer refresh flagged as not allowed.
        pullRefreshList.setCanNotFootRefresh(true);
        pullRefreshList.setCanNotHeaderRefresh(false);
        pullRefreshList.setOnHeaderRefreshListener(headerRefreshListener);
        pullRefreshList.setOnFooterRefreshListener(footerRefreshListener);
        pullRefreshList.setAutoLoadMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setAutoLoadLastVisableItemPos(1);
        // This same list instance is given to the adapter, so showRecommendations changes it in
        // place and only needs to notify.
        recommendations = new ArrayList<>();
        adapter = new EditorRecommendationAdapter(this, recommendations);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
    }

    /**
     * Only hides the empty view; showing it is left to showEmptyLoading.
     */
    private void updateEmptyState() {
        if (adapter.getCount() != 0) {
            EmptyViewUtil.hideEmptyView(contentLayout);
        }
    }

    @Override
    public void showRecommendations(List<EditorRecommendationBean> recommendations, boolean headerRefresh) {
        // With 8 rows shown and 5 arriving, a header refresh clears first and ends with 5 rows,
        // while a footer load ends with 13.
        if (headerRefresh) {
            this.recommendations.clear();
        }
        this.recommendations.addAll(recommendations);
        adapter.notifyDataSetChanged();
        if (headerRefresh) {
            // Posted so the jump to the first row happens after the list view has taken the new
            // data.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
        updateEmptyState();
    }

    @Override
    public void setFooterRefreshEnabled(boolean canFooterRefresh) {
        pullRefreshList.setCanNotFootRefresh(canFooterRefresh);
    }

    @Override
    public void finishHeaderRefresh() {
        pullRefreshList.onHeaderRefreshComplete();
    }

    @Override
    public void finishFooterRefresh() {
        pullRefreshList.onFooterRefreshComplete();
    }

    @Override
    public void showEmptyLoading() {
        // The empty view with retry appears only when the list has no rows; retry requests the
        // first page again.
        if (adapter.getCount() == 0) {
            EmptyViewUtil.showEmptyView(this, contentLayout, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(contentLayout);
                    presenter.requestData(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        EmptyViewUtil.hideEmptyView(contentLayout);
    }
}
