package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.player.record.speech.music.MusicCategoryModel;

import java.util.List;

public class SpeechChooseTabRsp extends Rsp {
    /** The speech music categories (the JSON name is a guess). */
    private List<MusicCategoryModel> categoryList;

    public List<MusicCategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<MusicCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }
}
