/*
 * Shows the user's small videos for one page of an add screen as check rows and reports each check
 * to the host. createPage keeps its arguments in fields only. Each new view starts a load, and
 * onDestroyView ends it. Loaded rows start checked when the host's added flags hold their id, and
 * a copy of the row list goes to selectHost. setItemSelected lets the host mirror a check made on
 * another page.
 */
package com.vv51.mvbox.productionalbum.articleadd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.ArrayList;
import java.util.List;

import albumadd.AlbumItemHost;
import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import y30.AlbumSelectHost;

/**
 * A tab of the small-video album add page: the user's published (page 1) or collected (page 2) small
 * videos, a check per row (checked: in the album or added). A check is recorded on the page, which sends
 * it at once or with its add button (add style 2).
 */
public class SmallVideoPage extends BaseFragment {
    private final Logger logger = Logger.createLogger(getClass());
    private AlbumItemHost host;
    private AlbumSelectHost<SmallVideoWrapBean> selectHost;
    private int addType;
    private int page;
    private int addStyle;
    private final List<SmallVideoWrapBean> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private Subscription loading;

    public static SmallVideoPage createPage(AlbumItemHost host, int addType, int page, int addStyle,
                                            AlbumSelectHost<SmallVideoWrapBean> selectHost) {
        SmallVideoPage fragment = new SmallVideoPage();
        fragment.host = host;
        fragment.addType = addType;
        fragment.page = page;
        fragment.addStyle = addStyle;
        fragment.selectHost = selectHost;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // page serves as the loadVideos tab: 1 loads the user's own videos and any other value
        // loads favorites. A failure is only logged, and the list stays as it was.
        loading = DownloadDao.loadVideos(page).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showVideos, e -> logger.error(e, "load page " + page));
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing keeps a response that arrives after the view is gone from reaching
        // showVideos.
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    public void showVideos(List<SmallVideoInfo> videos) {
        rows.clear();
        if (videos != null) {
            for (SmallVideoInfo video : videos) {
                SmallVideoWrapBean bean = new SmallVideoWrapBean(rows.size());
                bean.setVideoInfo(video);
                // The one flag drives both added and selected, so a work already added shows
                // checked; an id missing from the flags reads as false.
                boolean added = host.getAddedFlags().get(Long.parseLong(bean.getSelectId()), false);
                bean.setAdded(added);
                bean.setSelected(added);
                rows.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        // selectHost gets a new list holding the same beans, so a later rebuild of rows does not
        // change the list it was handed.
        selectHost.onPageLoaded(page, new ArrayList<>(rows));
    }

    /** The same work was checked on the other tab: its row here follows. */
    public void setItemSelected(int position, boolean added) {
        // A position outside the list, such as one sent before this page loaded, is ignored.
        if (position < 0 || position >= rows.size()) {
            return;
        }
        rows.get(position).setSelected(added);
        rows.get(position).setAdded(added);
        adapter.notifyItemChanged(position);
    }

    public void setAddStyle(int addStyle) {
        this.addStyle = addStyle;
        logger.info("page " + page + " of type " + addType + " add style " + addStyle);
    }

    private class RowAdapter extends CheckRowAdapter<SmallVideoWrapBean> {
        RowAdapter() {
            super(rows);
        }

        @Override
        protected CharSequence titleOf(SmallVideoWrapBean item) {
            return item.getTitle();
        }

        @Override
        protected void onRowClicked(CheckBox row, SmallVideoWrapBean item, int position) {
            // The check is recorded first, then the host is told the page and row position.
            // notifyItemChanged is passed along so the host can have a row of this list redrawn.
            AlbumItemCheckHelper.record(host, item, row.isChecked());
            host.onItemChecked(item, row.isChecked(), page, position, this::notifyItemChanged);
        }
    }
}
