package com.vv51.mvbox.my.newspace.views.comment;

import androidx.annotation.NonNull;

import com.vv51.mvbox.repository.entities.http.VpFirstLevelCommentBean;

import java.util.List;

/** A V-pian article's comment list, as its presenter sees it. */
public interface CommentView {

    void onAttach();

    void onDetach();

    void setPresenter(CommentPresenter presenter);

    void addComment(VpFirstLevelCommentBean comment);

    void updateComment(VpFirstLevelCommentBean comment);

    void removeComment(VpFirstLevelCommentBean comment);

    /** The replies of the comment at position changed (one removed when deletion). */
    void onReplyChanged(@NonNull List<VpFirstLevelCommentBean> comments, VpFirstLevelCommentBean comment,
                        boolean deletion, int position);

    void onCommentsPageLoaded(@NonNull List<VpFirstLevelCommentBean> comments, boolean shouldScrollToBottom, int scrollToPosition);

    void updateCommentCount(VpFirstLevelCommentBean comment, boolean deletion);

    boolean isActive();

    void refreshComment(VpFirstLevelCommentBean comment);

    void onFirstPageLoaded(@NonNull List<VpFirstLevelCommentBean> comments);
}
