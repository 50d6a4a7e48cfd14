/*
 * Read-only page of PostEntity items with two int flags and an optional RecommendRoomEntity, kept
 * through shrinking by @Keep. There are no setters or constructor arguments, so an unset field
 * reads as null for the list and room and as 0 for each flag.
 */
package com.mirato.tg.home.data;

import androidx.annotation.Keep;

import com.obleria.base.model.RecommendRoomEntity;
import com.vv51.base.data.PostEntity;

import java.util.List;

@Keep
public final class PostListResponse {

    /**
     * 分页的动态 Post 列表
     */
    private List<PostEntity> insPostList;

    /**
     * 是否还有更多的动态
     */
    private int hasMore;

    /**
     * 是否展示旧的动态
     *
     */
    private int displayOldPostsOrNot;

    /**
     * 推荐房间信息
     */
    private RecommendRoomEntity room;

    public final List<PostEntity> getInsPostList() {
        return insPostList;
    }

    public final int getHasMore() {
        return hasMore;
    }

    public final int getDisplayOldPostsOrNot() {
        return displayOldPostsOrNot;
    }

    public final RecommendRoomEntity getRoom() {
        return room;
    }
}
