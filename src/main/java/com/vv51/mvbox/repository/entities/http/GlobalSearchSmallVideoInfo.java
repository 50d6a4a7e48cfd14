package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

/**
 * One entry of the global search small-video results: a small video, or a work collection
 * (the same collection bean as SearchAllRsp's collections).
 */
public class GlobalSearchSmallVideoInfo {
    private SmallVideoInfo smartVideo;
    private WorkCollectionListBean collection;

    /** A small video entry; otherwise the entry is a collection. */
    public boolean isSmartVideo() {
        return smartVideo != null;
    }

    public SmallVideoInfo getSmartVideo() {
        return smartVideo;
    }

    public void setSmartVideo(SmallVideoInfo smartVideo) {
        this.smartVideo = smartVideo;
    }

    public WorkCollectionListBean getCollection() {
        return collection;
    }

    public void setCollection(WorkCollectionListBean collection) {
        this.collection = collection;
    }
}
