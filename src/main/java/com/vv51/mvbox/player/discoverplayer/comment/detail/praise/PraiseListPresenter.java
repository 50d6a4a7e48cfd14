package com.vv51.mvbox.player.discoverplayer.comment.detail.praise;

/** The presenter of the praise list page; the page only holds it. */
public interface PraiseListPresenter {
}
