/*
 * Extends Rsp with a list of SongRsp accompanies and a totalNum count. totalNum is stored as set
 * rather than computed from the list size, and either may be left unset.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class AccompanyRsp extends Rsp {
    private List<SongRsp> accompanies;

    private int totalNum;

    public List<SongRsp> getAccompanies() {
        return accompanies;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setAccompanies(List<SongRsp> accompanies) {
        this.accompanies = accompanies;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
