package com.vv51.mvbox.selfview.player;

/**
 * The player view's presenter: the view hands its life cycle and songs on to it.
 */
public interface IPlayerViewPresenter extends IPlayerView {

    /**
     * @return whether the player plays after the click
     */
    boolean clickPlayButton();
}
