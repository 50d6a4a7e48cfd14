/*
 * Album label with a text tag and a long id; the one-argument constructor sets only tag, leaving
 * id at 0.
 */
package com.vv51.mvbox.repository.entities;

public class SmallVideoAlbumLabelInfo {
    private String tag;
    private long id;

    public SmallVideoAlbumLabelInfo() {
    }

    public SmallVideoAlbumLabelInfo(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setId(long id) {
        this.id = id;
    }
}
