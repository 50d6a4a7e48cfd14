/*
 * Read-only page of DynamicResult items with an int hasMore flag and an optional
 * RecommendRoomEntity, kept through shrinking by @Keep. The list starts at null, so
 * getDynamicResultList returns null until the field is written.
 */
package com.obleria.base.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class DynamicListResponse {

    /**
     * 分页的动态列表
     */
    private List<DynamicResult> dynamicResultList = null;

    /**
     * 是否还有更多的动态
     */
    private int hasMore;

    /**
     * 推荐房间信息
     */
    private RecommendRoomEntity room;


    public final List<DynamicResult> getDynamicResultList() {
        return dynamicResultList;
    }


    public final int getHasMore() {
        return hasMore;
    }

    public final RecommendRoomEntity getRoom() {
        return room;
    }
}
