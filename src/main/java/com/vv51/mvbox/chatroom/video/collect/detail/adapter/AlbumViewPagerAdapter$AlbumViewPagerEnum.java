/*
 * Lists the three tabs of the collection detail pager in order, each constant carrying the Chinese
 * title text that getTitle returns.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.adapter;

public enum AlbumViewPagerAdapter$AlbumViewPagerEnum {


    /**
     * 作品
     */
    production("作品"),

    /**
     * 评论
     */
    comment("评论"),

    /**
     * 其他专辑
     */
    other("其他专辑");


    private String title;

    AlbumViewPagerAdapter$AlbumViewPagerEnum(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
