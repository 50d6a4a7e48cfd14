/*
 * Holds one cover image URL string, null until set.
 */
package com.vv51.mvbox.repository.entities;

public class LiveInfo {
    private String coverImgUrl;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }
}
