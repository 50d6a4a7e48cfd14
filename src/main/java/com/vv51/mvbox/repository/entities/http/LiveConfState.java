package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.gift.bean.LiveExtWishInfo;

/** The live room's configuration state (client notify type 4): its sing state and the anchor's wishes. */
public class LiveConfState {
    private LiveSingState liveSing;
    private LiveExtWishInfo wish;

    public LiveSingState getLiveSing() {
        return liveSing;
    }

    public void setLiveSing(LiveSingState liveSing) {
        this.liveSing = liveSing;
    }

    public LiveExtWishInfo getWish() {
        return wish;
    }

    public void setWish(LiveExtWishInfo wish) {
        this.wish = wish;
    }
}
