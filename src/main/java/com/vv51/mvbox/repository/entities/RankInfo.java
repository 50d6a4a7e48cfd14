package com.vv51.mvbox.repository.entities;

import java.util.List;

public class RankInfo {
    private int rankType;
    /** The topics of this rank, first place first. */
    private List<TopicRank> rankList;

    public List<TopicRank> getRankList() {
        return rankList;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
