package com.vv51.mvbox.repository.entities.http;

import association.AssociationItem;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A search result page; sortDataList lays the results out as the list's entries. */
public class SearchSongAccompanyRsp extends Rsp {
    private List<JSONObject> result;
    private final List<AssociationItem> dataList = new ArrayList<>();

    public List<JSONObject> getResult() {
        return result;
    }

    public void setResult(List<JSONObject> result) {
        this.result = result;
    }

    public List<AssociationItem> getDataList() {
        return dataList;
    }

    /** Appends each result, in order, as an entry tagged with the keyword searched for. */
    public void sortDataList(String keyWord) {
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                AssociationItem<JSONObject> item = new AssociationItem<>(result.get(i), keyWord);
                item.index = i;
                dataList.add(item);
            }
        }
    }
}
