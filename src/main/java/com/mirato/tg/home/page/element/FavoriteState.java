/*
 * Two favourite states, each carrying the int code 0 or 1 returned by getFavorite.
 */
package com.mirato.tg.home.page.element;

public enum FavoriteState {

    UN_FAVORITE(0),
    FAVORITE(1);

    private final int favorite;

    FavoriteState(int favorite){
        this.favorite = favorite;
    }

    public final int getFavorite() {
        return this.favorite;
    }
}
