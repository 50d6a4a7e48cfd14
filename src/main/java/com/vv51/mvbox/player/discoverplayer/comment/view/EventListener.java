package com.vv51.mvbox.player.discoverplayer.comment.view;

/** The comment list's presenter as its host sees it: loads the comments, from the first page when refresh. */
public interface EventListener {

    void loadComments(boolean refresh);
}
