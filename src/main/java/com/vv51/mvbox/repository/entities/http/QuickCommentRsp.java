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
        private int quickType;
        private String content;

        public int getQuickType() {
            return quickType;
        }

        public void setQuickType(int quickType) {
            this.quickType = quickType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
