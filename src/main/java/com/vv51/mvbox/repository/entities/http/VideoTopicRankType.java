package com.vv51.mvbox.repository.entities.http;

/** The kinds of video topic ranking; the numbers are the rankType the server sends (guessed 1-3). */
public enum VideoTopicRankType {
    HOT(1),
    CHALLENGE(2),
    SAME_CITY(3);

    private final int rankType;

    VideoTopicRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getRankType() {
        return rankType;
    }
}
