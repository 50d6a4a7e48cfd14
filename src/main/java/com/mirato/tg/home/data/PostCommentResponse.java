/*
 * Read-only wrapper around a single CommentEntity that may be null; @Keep keeps it through code
 * shrinking.
 */
package com.mirato.tg.home.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obleria.base.model.CommentEntity;

@Keep
public final class PostCommentResponse {

    @Nullable
    private CommentEntity insPostComment;

    @Nullable
    public final CommentEntity getInsPostComment() {
        return insPostComment;
    }
}
