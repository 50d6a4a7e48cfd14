package com.vv51.mvbox.repository.entities;

public class ArtistInfoBean {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
