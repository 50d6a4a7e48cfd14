package com.vv51.mvbox.svideo.comment.view;

/**
 * The comment manager of a short video's comment list: the page the comments come from, the
 * comment the list was opened at, and what runs once comments are on screen.
 */
public class HomeHotTable {

    private final String source;
    private final long commentId;
    private final Runnable onShown;

    public HomeHotTable(String source, long commentId, Runnable onShown) {
        this.source = source;
        this.commentId = commentId;
        this.onShown = onShown;
    }

    public String getSource() {
        return source;
    }

    public long getCommentId() {
        return commentId;
    }

    public void onCommentsShown() {
        if (onShown != null) {
            onShown.run();
        }
    }
}
