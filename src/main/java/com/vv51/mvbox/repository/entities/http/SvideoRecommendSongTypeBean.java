/*
 * Holds a name, a long id and a cover string, each with a getter and setter. It is a plain bean,
 * not derived from Rsp, and starts with null, 0 and null.
 */
package com.vv51.mvbox.repository.entities.http;

public class SvideoRecommendSongTypeBean {
    private String name;
    private long id;
    private String cover;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
