/*
 * Holds five strings that describe a shared video: title, author, cover, url and video id. It is a
 * plain bean with no Rsp base, so it carries no reply code or message.
 */
package com.vv51.mvbox.repository.entities.http;

public class ShareVideoToVVFriend {
    private String title;
    private String author;
    private String cover;
    private String url;
    /**
     * The video's id is kept as a String rather than a number, so it is passed along exactly as
     * given.
     */
    private String videoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
