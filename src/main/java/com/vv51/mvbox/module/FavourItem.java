package com.vv51.mvbox.module;

public class FavourItem {
    private int count;
    private String name;
    private String formId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public FavourItem() {
    }

    public FavourItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFormId() {
        return formId;
    }
}
