package com.vv51.mvbox.newfind.find.recite;

import android.os.Bundle;

import com.vv51.mvbox.home.ranking.RankListFragment;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ReciteInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * A recite tab's page: the texts of its category (getReciteList with the tab's type and category,
 * pages from 1), each with its author; a tapped text opens its song to recite.
 */
public class BeautyShapeItem extends RankListFragment<ReciteInfo> {

    public static BeautyShapeItem create(int type, int categoryId, String name) {
        BeautyShapeItem page = new BeautyShapeItem();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("category_id", categoryId);
        args.putString("name", name);
        page.setArguments(args);
        return page;
    }

    @Override
    protected Observable<List<ReciteInfo>> requestPage(DataSourceHttpApi api, int page, int pageSize) {
        Bundle args = requireArguments();
        return api.getReciteList(args.getInt("type"), args.getInt("category_id"), page + 1, pageSize)
                .map(rsp -> rsp.getResult() == null ? new ArrayList<>() : rsp.getResult());
    }

    @Override
    protected CharSequence nameOf(ReciteInfo row) {
        return row.getName();
    }

    @Override
    protected CharSequence descriptionOf(ReciteInfo row) {
        return row.getAuthorName();
    }

    @Override
    protected void onRowClick(ReciteInfo row) {
        new ReciteUtil(requireContext()).loadSongInfo(row.getSongID(), false);
    }

    /** The tab tapped again while shown: back to its first text. */
    public void detachRenderView() {
        scrollToTop();
    }
}
