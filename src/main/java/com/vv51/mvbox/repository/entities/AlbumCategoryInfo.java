package com.vv51.mvbox.repository.entities;

public class AlbumCategoryInfo {
    private String tag;
    private boolean id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getId() {
        return id;
    }

    public void setId(boolean id) {
        this.id = id;
    }
}
