/*
 * Response listing quick comment entries under quickTypeList. Each QuickCommentBean holds a
 * numeric quickType plus three strings: content, title and picture. The outer class only stores
 * the list, and callers read each bean's fields through plain getters.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class QuickCommentRsp extends Rsp {
    /**
     * Null until set; callers must tell a missing list from an empty one.
     */
    private List<QuickCommentBean> quickTypeList;

    public List<QuickCommentBean> getQuickTypeList() {
        return quickTypeList;
    }

    public void setQuickTypeList(List<QuickCommentBean> quickTypeList) {
        this.quickTypeList = quickTypeList;
    }

    public static class QuickCommentBean {
        /**
         * A primitive int, so an entry with no type set reads 0.
         */
        private int quickType;
        /**
         * Kept apart from title, so an entry can carry both texts.
         */
        private String content;
        private String title;
        /**
         * Kept as a plain string; nothing here loads or checks it.
         */
        private String picture;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
