package com.vv51.mvbox.svideo.comment.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.repository.entities.SVideoCommentBean;

import java.util.List;

/** What the short video's comment presenter (AlbumCompileView) shows on its comment list (SVideoCommentLayout). */
public interface AlbumCompilePresenter {

    void setPresenter(AlbumCompileView presenter);

    void showNetError();

    void showLoading();

    void onCommentCountChanged(int countDelta);

    void showComments(@Nullable List<SVideoCommentBean> dataList);

    void updateComment(SVideoCommentBean commentBean);

    void refreshComment(SVideoCommentBean commentBean);

    void onCommentAdded(@NonNull List<SVideoCommentBean> dataList, boolean isFirstLevel, int position);

    void onCommentDeleted(@NonNull List<SVideoCommentBean> dataList, SVideoCommentBean comment,
                          boolean isFirstLevel, int position);

    /** The comment the list was opened at (0 for none). */
    long getCommentId();

    void onLoadMoreComplete(boolean hasMore);
}
