package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.SVideoSearchWord;

import java.util.List;

public class SVideoSearchWordRecommendRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    /** The words recommended for a small video and its search word (the field's name is a guess). */
    private List<SVideoSearchWord> searchWords;

    public List<SVideoSearchWord> getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(List<SVideoSearchWord> searchWords) {
        this.searchWords = searchWords;
    }
}
