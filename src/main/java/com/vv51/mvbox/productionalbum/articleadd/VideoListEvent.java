package com.vv51.mvbox.productionalbum.articleadd;

import java.util.List;

/** The small videos of an album after a change, and the album's work count. */
public class VideoListEvent {
    private final List<SmallVideoWrapBean> videos;
    private final int count;

    public VideoListEvent(List<SmallVideoWrapBean> videos, int count) {
        this.videos = videos;
        this.count = count;
    }

    public List<SmallVideoWrapBean> getVideos() {
        return videos;
    }

    public int getCount() {
        return count;
    }
}
