/*
 * A plain data holder for a room's fans group: a name that can be set and read, and three int
 * values (rank, rank shown, highlight) that are written only through setters.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The fans group of a room. */
public class FansGroupInfo {
    private String fansGroupName;
    private int fansGroupRank;
    private int fansGroupRankShow;
    private int fansRandHighlight;

    public String getFansGroupName() { return fansGroupName; }
    public void setFansGroupName(String fansGroupName) { this.fansGroupName = fansGroupName; }
    public void setFansGroupRank(int fansGroupRank) { this.fansGroupRank = fansGroupRank; }
    public void setFansGroupRankShow(int fansGroupRankShow) { this.fansGroupRankShow = fansGroupRankShow; }
    public void setFansRandHighlight(int fansRandHighlight) { this.fansRandHighlight = fansRandHighlight; }
}
