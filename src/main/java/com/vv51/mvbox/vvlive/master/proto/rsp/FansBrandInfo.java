package com.vv51.mvbox.vvlive.master.proto.rsp;

/** A fan's brand in a room: the group name, the fan's love level and how it is shown. */
public class FansBrandInfo {
    private String name;
    private int loveLevel;
    private int showType;
    private int showTypeNew;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getLoveLevel() { return loveLevel; }
    public void setLoveLevel(int loveLevel) { this.loveLevel = loveLevel; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
    public int getShowTypeNew() { return showTypeNew; }
    public void setShowTypeNew(int showTypeNew) { this.showTypeNew = showTypeNew; }
}
