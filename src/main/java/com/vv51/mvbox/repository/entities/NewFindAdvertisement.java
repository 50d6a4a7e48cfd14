package com.vv51.mvbox.repository.entities;

/** An activity the find page advertises (NewFindPageRsp's list; the JSON names are guesses). */
public class NewFindAdvertisement {
    private String title;
    private String picture;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
