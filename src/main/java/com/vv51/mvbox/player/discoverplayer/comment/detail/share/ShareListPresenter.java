package com.vv51.mvbox.player.discoverplayer.comment.detail.share;

/** The presenter of the share list page; the page only holds it. */
public interface ShareListPresenter {
}
