/*
 * Rsp subclass that adds one list of SongSquareTabBean, which is null until set.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

/** The room square's tabs. */
public class SongSquareTabRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    private List<SongSquareTabBean> tabList;

    public List<SongSquareTabBean> getTabList() {
        return tabList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show here.
     */
    public void setTabList(List<SongSquareTabBean> tabList) {
        this.tabList = tabList;
    }
}
