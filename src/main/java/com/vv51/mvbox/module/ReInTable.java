package com.vv51.mvbox.module;

/** A picture as the picture viewers take it: its path and the path of its thumbnail. */
public class ReInTable {
    private String picPath;
    private String thumbPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
