package com.vv51.mvbox.player.discoverplayer.comment.view;

/** How a long comment's text is shown: folded to a few lines, or in full. */
public enum WorkShowType {
    COLLAPSE,
    UNFOLD
}
