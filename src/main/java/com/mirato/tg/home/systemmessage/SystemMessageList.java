package com.mirato.tg.home.systemmessage;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.station.StationLayout;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import db.BaseRecyclerAdapter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * A system message list (likes, comments) over its refresh layout and placeholder: each page is
 * asked for by the sort number of the last row ({@link #FIRST_PAGE} for the first); it shows the
 * rows, "nothing to see" when there are none, or "loading failed" with reload when the first page
 * fails (a later page's failure is a toast).
 */
public final class SystemMessageList<T> {
    public static final String FIRST_PAGE = "0";
    public static final int PAGE_SIZE = 20;

    private final SmartRefreshLayout refreshLayout;
    private final StationLayout stationLayout;
    private final ProgressBar loadingView;
    private final BaseRecyclerAdapter<T, ?> adapter;
    private final Func1<String, Observable<List<T>>> pageRequest;
    private Subscription request;

    public SystemMessageList(RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StationLayout stationLayout,
            ProgressBar loadingView, BaseRecyclerAdapter<T, ?> adapter, Func1<T, String> sortNoOf,
            Func1<String, Observable<List<T>>> pageRequest) {
        this.refreshLayout = refreshLayout;
        this.stationLayout = stationLayout;
        this.loadingView = loadingView;
        this.adapter = adapter;
        this.pageRequest = pageRequest;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(FIRST_PAGE));
        refreshLayout.setOnLoadMoreListener(layout -> {
            List<T> rows = adapter.getData();
            load(rows.isEmpty() ? FIRST_PAGE : sortNoOf.call(rows.get(rows.size() - 1)));
        });
        stationLayout.setButtonClickListener(view -> start());
    }

    public void start() {
        stationLayout.goneView();
        loadingView.setVisibility(View.VISIBLE);
        load(FIRST_PAGE);
    }

    /** The page after {@code sortNo}, shown when it comes. */
    private void load(String sortNo) {
        stop();
        request = pageRequest.call(sortNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> show(sortNo, rows), error -> showFailed());
    }

    /** A request under way is dropped (the page's view is gone). */
    public void stop() {
        if (request != null) {
            request.unsubscribe();
            request = null;
        }
    }

    private void show(String sortNo, List<T> rows) {
        stopLoading();
        List<T> all = FIRST_PAGE.equals(sortNo) ? new ArrayList<>() : new ArrayList<>(adapter.getData());
        if (rows != null) {
            all.addAll(rows);
        }
        adapter.setData(all);
        refreshLayout.setEnableLoadMore(rows != null && rows.size() >= PAGE_SIZE);
        if (all.isEmpty()) {
            stationLayout.setContent(ResourceUtil.getString(R.string.im_nothing_to_see));
            stationLayout.showNormal();
        } else {
            stationLayout.goneView();
        }
    }

    private void showFailed() {
        stopLoading();
        if (adapter.getData().isEmpty()) {
            stationLayout.setContent(ResourceUtil.getString(R.string.im_network_loading_failed));
            stationLayout.showNetwork();
        } else {
            ToastUtil2.showToast(R.string.http_network_failure);
        }
    }

    private void stopLoading() {
        loadingView.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
