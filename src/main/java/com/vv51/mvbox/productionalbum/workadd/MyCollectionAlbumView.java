/*
 * Shows the user's collected albums in a pull-to-refresh list with paging and with empty and retry
 * states. create() stores the callback, then setSelectedListData builds the adapter over the
 * shared collectionList, creates a MyCollectionPresenterImpl, requests the first page and wires
 * refresh and load-more to the presenter. The presenter answers through onDataLoaded, which
 * appends to collectionList, notifies the adapter, records the total count and toggles load-more.
 * setLoading and showEmptyTip swap overlay views inside flRoot.
 */
package com.vv51.mvbox.productionalbum.workadd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.workadd.adapter.MyCollectionAdapter;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.MyCollectionAlbumRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ResourceUtil;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import r40.AnonymousRelationshipTable;
import r40.MyCollectionPresenter;
import r40.MyCollectionPresenterImpl;
import r40.MyCollectionView;

public class MyCollectionAlbumView extends FrameLayout implements MyCollectionView {
    /**
     * Same list instance handed to the adapter in initAdapter, so clearing or appending here and
     * then calling notifyDataSetChanged is how the rows change.
     */
    private List<WorkCollectionListBean> collectionList = new ArrayList();
    private AnonymousRelationshipTable callback;
    private MyCollectionAdapter adapter;
    private PreLoadSmartRecyclerView recyclerView;
    private MyCollectionPresenter presenter;
    private List<WorksInfoBean> selectedList;
    private View rootView;
    private FrameLayout flRoot;
    /**
     * Total reported by the last non-empty response, read by getListCount for the count label; it
     * keeps its previous value when a page comes back empty.
     */
    private int count;

    public MyCollectionAlbumView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        rootView = inflate(context, R.layout.my_collection_album_view, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        rootView.setLayoutParams(params);
        flRoot = rootView.findViewById(R.id.fl_root);
        recyclerView = rootView.findViewById(R.id.rv_my_collection_album);
    }

    private void setupListeners() {
        // Pull-down restarts from the first page, while footer load-more and the pre-load trigger
        // both ask for the next page.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadData(true);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadData(false);
            }
        });
        recyclerView.setAutoLoadMoreListener(new PreLoadSmartRecyclerView.IPreLoadMoreListener() {
            @Override
            public void onPreLoadMore() {
                presenter.loadData(false);
            }
        });
    }

    private void setEnalbeLoadMore(boolean more) {
        recyclerView.setEnableLoadMore(more);
        // Ends both the refresh and the load-more animation, since either kind of request may be
        // the one that just completed.
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading){
            // Retry hides the overlay and reloads from the first page.
            EmptyViewUtil.showEmptyView(getFragmentActivity(), flRoot, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(flRoot);
                    presenter.loadData(true);
                }
            });
        }else{
            EmptyViewUtil.hideEmptyView(flRoot);
        }

    }

    public int getListCount(){
        return count;
    }

    @Override
    public void onDataLoaded(boolean isRefresh, MyCollectionAlbumRsp rsp, boolean hasMore) {
        // A refresh empties the list even when the response is null, so a refresh with no data
        // leaves an empty list and shows the empty tip.
        if (isRefresh){
            collectionList.clear();
            adapter.notifyDataSetChanged();
        }
        // Only non-empty pages are appended; for example, a refresh returning 3 albums with count
        // 12 shows 3 rows and sets count to 12.
        if (rsp != null && rsp.getWorkCollectionList() != null && rsp.getWorkCollectionList().size() > 0){
            collectionList.addAll(rsp.getWorkCollectionList());
            adapter.notifyDataSetChanged();
            count = rsp.getCount();
        }
        setEnalbeLoadMore(hasMore);
        showEmptyTip(collectionList == null || collectionList.size() == 0);

    }

    public void setSelectedListData(List<WorksInfoBean> selectedList) {
        this.selectedList = selectedList;
        initAdapter();
    }

    /**
     * Load-more stays off until the first response decides hasMore, and the listeners are attached
     * only after presenter is assigned so their callbacks never see it null.
     */
    private void initAdapter(){
        recyclerView.setEnableLoadMore(false);
        adapter = new MyCollectionAdapter(collectionList, selectedList, callback);
        recyclerView.setAdapter(adapter);
        presenter = new MyCollectionPresenterImpl(this);
        presenter.loadData(true);
        setupListeners();
    }

    private BaseFragmentActivity getFragmentActivity() {
        // Throws ClassCastException if the view was created with any other context type.
        return (BaseFragmentActivity) getContext();
    }

    public void showEmptyTip(boolean showView) {
        if (showView) {
            // Hiding first replaces a loading or retry view left by setLoading instead of stacking
            // over it.
            EmptyViewUtil.hideEmptyView(flRoot);
            EmptyViewUtil.showEmptyView(flRoot, ResourceUtil.getString(R.string.album_add_no_collection_album_data_tips));
        } else {
            EmptyViewUtil.hideEmptyView(flRoot);
        }
    }

    @Override
    public void setPresenter(MyCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    public MyCollectionAlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyCollectionAlbumView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * callback must be set before setSelectedListData, because initAdapter hands it to the adapter
     * and starts loading at once.
     */
    public static MyCollectionAlbumView create(List<WorksInfoBean> selectedList, Context context, AnonymousRelationshipTable callback){
        MyCollectionAlbumView view = new MyCollectionAlbumView(context);
        view.callback = callback;
        view.setSelectedListData(selectedList);
        return view;
    }
}
