package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoCategoryLabelInfo;

import java.util.List;

/** The short video categories a work can be filed under (the list's key in the answer is a guess). */
public class SVideoCategoryLabelRsp extends Rsp {
    private List<SmallVideoCategoryLabelInfo> categoryList;

    public List<SmallVideoCategoryLabelInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<SmallVideoCategoryLabelInfo> categoryList) {
        this.categoryList = categoryList;
    }
}
