/*
 * Pairs a list of selected URLs with a saved flag, both fixed at construction; the list reference
 * passed in is stored and returned as is, without copying.
 */
package com.vv51.mvbox.kroom.bean;

import java.util.List;

public class MicBgSelectUrlEntity {

    private List<String> selectUrlList;
    private boolean isSaved = false;

    public MicBgSelectUrlEntity(boolean isSaved, List<String> selectUrlList) {
        this.isSaved = isSaved;
        this.selectUrlList = selectUrlList;
    }

    public List<String> getSelectUrlList() {
        return selectUrlList;
    }

    public boolean isSaved() {
        return isSaved;
    }
}
