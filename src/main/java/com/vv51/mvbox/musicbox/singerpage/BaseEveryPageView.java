/*
 * Base for one scrolling page that wraps a pull-to-refresh recycler and an empty-state overlay.
 * Subclasses supply the adapter, the data list behind it, the refresh and load-more listeners, and
 * loadData. The constructor only inflates views, so init must be called before the adapter and
 * listeners are attached. Loaded pages come back through onDataLoaded, which merges them into
 * getDataList, updates load-more and shows the empty page when no rows remain.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEveryPageView<T extends RecyclerView.Adapter, E> {
    protected Context context;
    private View view;
    private PreLoadSmartRecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected FrameLayout frameLayout;

    private void bindListeners() {
        recyclerView.setAutoLoadMoreListener(getAutoLoadMoreListener());
        recyclerView.setOnRefreshListener(getRefreshListener());
        recyclerView.setOnLoadMoreListener(getLoadMoreListener());
    }

    /**
     * getAdapter is first called here rather than in the constructor. In Java, subclass field
     * initializers run only after the base constructor returns.
     */
    private void initAdapter(boolean enableRefresh) {
        setRefreshEnabled(enableRefresh);
        recyclerView.setAdapter(getAdapter());
    }

    public BaseEveryPageView(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.item_preload_refresh_recycler, null);
        frameLayout = view.findViewById(R.id.fl_preload_recycler_root);
        emptyLayout = view.findViewById(R.id.fl_preload_recycler);
        recyclerView = view.findViewById(R.id.preload_refresh_recycler);
    }

    public void refresh() {
        if (recyclerView != null) recyclerView.autoRefresh();
    }

    public View getView() {
        return view;
    }

    public abstract String getTitle();
    public abstract T getAdapter();
    public abstract PreLoadSmartRecyclerView.IPreLoadMoreListener getAutoLoadMoreListener();
    public abstract OnRefreshListener getRefreshListener();
    public abstract OnLoadMoreListener getLoadMoreListener();
    public abstract String getEmptyText();
    public abstract List<E> getDataList();
    public abstract void loadData(boolean refresh);

    public void init(boolean enableRefresh) {
        initAdapter(enableRefresh);
        bindListeners();
    }
    
    public void finishLoading(boolean hasMore) {
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        recyclerView.setEnableLoadMore(hasMore);
    }
    
    public void setRefreshEnabled(boolean enable) {
        recyclerView.setEnableRefresh(enable);
    }

    /**
     * notifyDataSetChanged and the empty check both call getAdapter again, so it must return the
     * same instance that init attached.
     */
    public void onDataLoaded(boolean success, boolean isNoNet, boolean refresh, List<E> list) {
        if (success) {
            if (refresh) getDataList().clear();
            if (list == null) list = new ArrayList<>();
            if (!list.isEmpty()) getDataList().addAll(list);
            // Load-more stays on when a page brings 30 or more items: 30 enables it and 12
            // disables it. A null list counts as zero.
            recyclerView.setEnableLoadMore(list.size() >= 30);
        } else {
            if (isNoNet)
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            else
                ToastUtil.show(ResourceUtil.getString(R.string.http_none_error));
            // After a failure, load-more is left on so scrolling can try again.
            recyclerView.setEnableLoadMore(true);
        }
        getAdapter().notifyDataSetChanged();
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        // The empty page shows only when the adapter has no rows after the merge above.
        showEmpty(getAdapter().getItemCount() <= 0);
    }
    
    public void showEmpty(boolean show) {
        EmptyLayoutManager.showNoDataPage(emptyLayout, show, getEmptyText());
    }
}
