package com.vv51.mvbox.repository.entities;

public class MusicSongIntent {
    private int entry;
    private boolean fromAlbum;
    private String requestID;
    private String title;
    private boolean fromSinger;
    private String imageUrl;

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public boolean isFromAlbum() {
        return fromAlbum;
    }

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFromSinger() {
        return fromSinger;
    }

    public void setFromSinger(boolean fromSinger) {
        this.fromSinger = fromSinger;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
