package com.vv51.mvbox.musicbox.singerpage;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;

/** A pager page whose pull refreshes its list (loadData(true)) and whose scroll or load-more loads the next page (loadData(false)). */
public abstract class PagedListPage<T extends RecyclerView.Adapter, E> extends BaseEveryPageView<T, E> {

    protected PagedListPage(Context context) {
        super(context);
    }

    @Override
    public PreLoadSmartRecyclerView.IPreLoadMoreListener getAutoLoadMoreListener() {
        return () -> loadData(false);
    }

    @Override
    public OnRefreshListener getRefreshListener() {
        return layout -> loadData(true);
    }

    @Override
    public OnLoadMoreListener getLoadMoreListener() {
        return layout -> loadData(false);
    }
}
