package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.SearchLiveRank;

import java.util.List;

/** A live rank of the search page: its rows (the JSON name is a guess, as the rank tabs' list is named). */
public class SearchLivePopupRsp extends com.vv51.mvbox.repository.entities.http.Rsp {

    private List<SearchLiveRank> result;

    public List<SearchLiveRank> getResult() {
        return result;
    }

    public void setResult(List<SearchLiveRank> result) {
        this.result = result;
    }
}
