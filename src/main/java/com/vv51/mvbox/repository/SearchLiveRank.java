package com.vv51.mvbox.repository;

import java.io.Serializable;

/** One row of the search page's live rank; position is its index in the rank. */
public class SearchLiveRank implements Serializable {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
