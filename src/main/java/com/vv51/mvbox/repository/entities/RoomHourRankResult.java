package com.vv51.mvbox.repository.entities;

import java.util.List;

/**
 * Bundles an hourly room ranking: the current room's entry, the ranked list and a seconds value.
 * These are plain getters and setters with no logic, and any field left unset stays null or 0.
 */
public class RoomHourRankResult {
    private HourRankRoomBean curRank;
    private List<HourRankRoomBean> hourRankList;
    private long lastSeconds;

    public HourRankRoomBean getCurRank() {
        return this.curRank;
    }

    public List<HourRankRoomBean> getHourRankList() {
        return this.hourRankList;
    }

    public long getLastSeconds() {
        return this.lastSeconds;
    }

    public void setCurRank(HourRankRoomBean hourRankRoomBean) {
        this.curRank = hourRankRoomBean;
    }

    public void setHourRankList(List<HourRankRoomBean> list) {
        this.hourRankList = list;
    }

    public void setLastSeconds(long lastSeconds) {
        this.lastSeconds = lastSeconds;
    }
}
