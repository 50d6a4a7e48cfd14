/*
 * Read-only holder for one page of CommentEntity items and an int hasMore flag; @Keep keeps the
 * class and its fields through code shrinking.
 */
package com.mirato.tg.home.data;

import androidx.annotation.Keep;

import com.obleria.base.model.CommentEntity;

import java.util.List;

@Keep
public final class CommentListResponse {
    private List<CommentEntity> commentList;

    private int hasMore;

    public final List<CommentEntity> getCommentList() {
        return commentList;
    }


    public final int getHasMore() {
        return hasMore;
    }
}
