package com.vv51.mvbox.svideo.comment.view;

/** The short video's comment presenter as its list (AlbumCompilePresenter) drives it. */
public interface AlbumCompileView {

    /** Loads the comments: the first page on a retry (true), the next page on load-more (false). */
    void loadComments(boolean refresh);
}
