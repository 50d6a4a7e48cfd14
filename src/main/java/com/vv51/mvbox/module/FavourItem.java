package com.vv51.mvbox.module;

public class FavourItem {
    private int count;
    private FavourItem name;
    private String formId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public FavourItem getName() {
        return name;
    }

    public String getFormId() {
        return formId;
    }
}
