/*
 * Carries one page of work-collection results, with article, audio/video and total counts and a
 * next-page flag, on top of whatever Rsp provides.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import java.util.List;

/**
 * @Description: 查询作品集列表的返回值
 */
public class QueryWorkCollectionListRsp extends Rsp {
    /** 返回作品集的列表 */
    private List<WorkCollectionListBean> workCollectionList;

    /** 文章的个数 */
    private int articleCount;
    /** 音视频的个数 */
    private int avCount;
    private int count;

    /** 标识是否有下一页数据 */
    private int hasMore;

    /**
     * Only the exact value 1 means another page exists; 0, 2 or any other number reads as false,
     * while getHasMore returns the raw int.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getAvCount() {
        return avCount;
    }

    public int getCount() {
        return count;
    }

    public int getHasMore() {
        return hasMore;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setWorkCollectionList runs.
     */
    public List<WorkCollectionListBean> getWorkCollectionList() {
        return workCollectionList;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setAvCount(int avCount) {
        this.avCount = avCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setWorkCollectionList(List<WorkCollectionListBean> workCollectionList) {
        this.workCollectionList = workCollectionList;
    }
}
