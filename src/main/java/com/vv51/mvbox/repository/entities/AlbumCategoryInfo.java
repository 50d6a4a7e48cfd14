/*
 * A plain holder of an album category's tag text and integer id, with a getter and setter for
 * each.
 */
package com.vv51.mvbox.repository.entities;

public class AlbumCategoryInfo {
    private String tag;
    private int id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
