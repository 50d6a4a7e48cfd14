package com.vv51.mvbox.newfind.find.recite;

import com.vv51.mvbox.repository.entities.http.ReciteTabListRsp;

import java.util.List;

/** The recite page as its presenter sees it: the tabs came, or their request failed. */
public interface CareGroupTable {

    void onLoadFailed();

    void onTabListLoaded(List<ReciteTabListRsp.Result> rsp);
}
