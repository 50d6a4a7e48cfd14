package com.vv51.mvbox.my.newspace.views.comment;

/** What a V-pian article's comment list asks of its presenter: the next page, a reload, the end. */
public interface CommentPresenter {

    void loadMoreComments();

    void refreshComments();

    void onDestroy();
}
