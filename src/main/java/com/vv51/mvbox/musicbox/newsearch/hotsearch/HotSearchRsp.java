package com.vv51.mvbox.musicbox.newsearch.hotsearch;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

/** The server's response that DataSourceHttpApi binds with fastjson; the common head is Rsp's. */
public class HotSearchRsp extends Rsp {

    /** The hot search words, in the order they are shown. */
    private List<HotSearchModel> hotSearchList;

    public List<HotSearchModel> getHotSearchList() {
        return hotSearchList;
    }

    public void setHotSearchList(List<HotSearchModel> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }
}
