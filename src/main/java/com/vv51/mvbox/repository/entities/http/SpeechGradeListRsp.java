/*
 * Extends Rsp with a list of GradeCategory entries, each holding an int id, a name and its own
 * list of SpeechReadDetail items.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

public class SpeechGradeListRsp extends Rsp {
    /**
     * Null until setCategoryList runs, and the getter returns the stored reference without a copy.
     */
    private List<GradeCategory> categoryList;

    public List<GradeCategory> getCategoryList() {
        return this.categoryList;
    }

    public void setCategoryList(List<GradeCategory> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * 分级类别对象
     */
    public static class GradeCategory implements IUnProguard {
        /**
         * Of the two classes here, only GradeCategory implements IUnProguard. The outer class does
         * not, and uses that import only for this nested class.
         */
        private int readCategoryId;
        private String readCategoryName;
        /**
         * The setter stores the caller's list without a copy, and it stays null until set.
         */
        private List<SpeechReadDetail> readList;

        public int getReadCategoryId() {
            return this.readCategoryId;
        }

        public String getReadCategoryName() {
            return this.readCategoryName;
        }

        public List<SpeechReadDetail> getReadList() {
            return this.readList;
        }

        public void setReadCategoryId(int readCategoryId) {
            this.readCategoryId = readCategoryId;
        }

        public void setReadCategoryName(String readCategoryName) {
            this.readCategoryName = readCategoryName;
        }

        public void setReadList(List<SpeechReadDetail> readList) {
            this.readList = readList;
        }
    }
}
