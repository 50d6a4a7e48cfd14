package com.vv51.mvbox.player.discoverplayer.comment.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.repository.entities.WorkCommentBean;

import java.util.List;

/**
 * The view side of a work's comment list, as the comment presenter drives it (WorkCommentLayout):
 * loading, network error and finished states, the list and its single comments.
 */
public interface WorkCommentHost {

    void addComments(@NonNull List<WorkCommentBean> commentList, boolean needScroll, int index, int delta);

    void onCommentCountChanged(long commentId);

    void showNetworkError();

    void onLoadFinished(boolean success);

    void showLoading();

    void refreshComment(WorkCommentBean target);

    void setCommentList(@Nullable List<WorkCommentBean> comments);

    void onCommentRemoved(@NonNull List<WorkCommentBean> workCommentBeans, WorkCommentBean deletedComment, boolean isSubComment, int index);

    void addComment(WorkCommentBean comment);

    void addSubComment(WorkCommentBean subComment);

    void updateComment(WorkCommentBean comment);

    void setPresenter(EventListener presenter);
}
