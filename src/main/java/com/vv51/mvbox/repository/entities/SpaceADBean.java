package com.vv51.mvbox.repository.entities;

public class SpaceADBean {
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
