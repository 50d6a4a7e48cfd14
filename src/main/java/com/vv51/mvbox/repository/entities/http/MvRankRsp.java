package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.MvRankBean;

import java.util.List;

/** A page of the MV rank (getMvRankList): the ranked works, best first (the JSON name "mvList" is a guess). */
public class MvRankRsp extends Rsp {
    private List<MvRankBean> mvList;

    public List<MvRankBean> getMvList() {
        return mvList;
    }

    public void setMvList(List<MvRankBean> mvList) {
        this.mvList = mvList;
    }
}
