package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The fans group of a room. */
public class FansGroupInfo {
    private String fansGroupName;

    public String getFansGroupName() { return fansGroupName; }
    public void setFansGroupName(String fansGroupName) { this.fansGroupName = fansGroupName; }
}
