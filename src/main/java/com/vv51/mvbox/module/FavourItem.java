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

    /** A form first seen with one of its songs: it counts that one (the lists reading the table set the count). */
    public FavourItem(String name) {
        this.name = name;
        this.count = 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** One more song in the form (a form first seen with a song counts that one). */
    public void increaseCount() {
        count++;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFormId() {
        return formId;
    }
}
