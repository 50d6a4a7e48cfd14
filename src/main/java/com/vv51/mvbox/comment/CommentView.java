package com.vv51.mvbox.comment;

import com.vv51.mvbox.repository.entities.BaseDynamicCommentBean;
import com.vv51.mvbox.repository.entities.DynamicCommentBean;

import java.util.List;

/**
 * The comment list of a dynamic's detail page, as its presenter sees it.
 */
public interface CommentView {

    void setPresenter(CommentPresenter presenter);

    /** The rows' delete, praise, reply and copy actions go to this listener. */
    void setCallback(CommentLayout.CommentActionListener callback);

    void decreaseCommentCount(int amount);

    void updateCommentAt(List<DynamicCommentBean> newComments, BaseDynamicCommentBean comment,
                         boolean isMainComment, int position);

    void refreshComment(DynamicCommentBean comment);

    void setHasMore(boolean hasMore);

    void updateCommentCount(BaseDynamicCommentBean comment, boolean isParent);

    void showCommentsAt(List<DynamicCommentBean> comments, boolean isParent, int position);

    void refreshPraise(BaseDynamicCommentBean comment);

    void showComments(List<DynamicCommentBean> comments);
}
