package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** The recite page's tabs (JSON name "result" guessed, as the class of its rows is named). */
public class ReciteTabListRsp extends Rsp {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /** A tab: its name, its category id and its list type. */
    public static class Result {

        private String name;
        private int categoryId;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
