/*
 * Two like states, each carrying the int code 0 or 1 returned by getLikeOrNot.
 */
package com.mirato.tg.home.page.element;

public enum LikeState {

    UNLIKE(0),
    LIKE(1);

    private final int likeOrNot;

    LikeState(int likeOrNot){
        this.likeOrNot = likeOrNot;

    }

    public final int getLikeOrNot() {
        return this.likeOrNot;
    }
}
