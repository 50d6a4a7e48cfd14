/*
 * Holds one page of a user's space posts: a PostEntity list and an int hasMore value. @Keep stops
 * code shrinking from removing or renaming the class and its members.
 */
package com.mirato.tg.personal;

import androidx.annotation.Keep;

import com.vv51.base.data.PostEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;

@Keep
public final class SpacePostResult {
    /**
     * Starts as an empty list; this class has no setter for it, and the getter returns it as it
     * is.
     */
    private final List<PostEntity> insPostList = CollectionsKt.emptyList();

    private int hasMore;

    public final List<PostEntity> getInsPostList() {
        return insPostList;
    }

    public final int getHasMore() {
        return this.hasMore;
    }

    public final void setHasMore(final int hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "SpacePostResult(" +
                "insPostList=" + insPostList +
                ", hasMore=" + hasMore +
                ")";
    }
}
