package com.vv51.mvbox.repository.entities;

public class RankInfo {
    private int rankType;

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
