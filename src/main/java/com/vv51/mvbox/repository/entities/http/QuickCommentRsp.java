package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class QuickCommentRsp extends Rsp {
    private List<QuickCommentBean> quickTypeList;

    public List<QuickCommentBean> getQuickTypeList() {
        return quickTypeList;
    }

    public void setQuickTypeList(List<QuickCommentBean> quickTypeList) {
        this.quickTypeList = quickTypeList;
    }

    public static class QuickCommentBean {
    }
}
