package com.vv51.mvbox.repository;

import java.io.Serializable;

/** One row of the search page's live rank; position is its index in the rank, nickName the live's host (JSON name a guess). */
public class SearchLiveRank implements Serializable {
    private int position;
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
