/*
 * Response listing open group categories. Each OpenGroupTypeList row pairs a numeric categoryId
 * with a categoryName, and the outer class only holds the list of rows under categorys.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class OpenGroupTypeRsp extends Rsp {
    /**
     * The name is spelled categorys, and its getter and setter follow that spelling.
     */
    private List<OpenGroupTypeRsp.OpenGroupTypeList> categorys;

    public List<OpenGroupTypeRsp.OpenGroupTypeList> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<OpenGroupTypeRsp.OpenGroupTypeList> categorys) {
        this.categorys = categorys;
    }

    /** One open group category: its id and the name shown for it. */
    public static class OpenGroupTypeList {
        /**
         * A primitive int, so a row whose id was never set reads 0, not null.
         */
        private int categoryId;
        /**
         * Null until set, unlike categoryId, which defaults to 0.
         */
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
