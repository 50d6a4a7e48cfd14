package com.vv51.mvbox.gift.bean;

/** The user's account as GiftMaster's AccountManager last knew it: coins and notes. */
public class AccountInfo {

    private final long coinCount;
    private final long noteCount;

    public AccountInfo(long coinCount, long noteCount) {
        this.coinCount = coinCount;
        this.noteCount = noteCount;
    }

    public long getCoinCount() {
        return coinCount;
    }

    public long getNoteCount() {
        return noteCount;
    }
}
