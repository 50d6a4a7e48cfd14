package com.vv51.mvbox.vvlive.master.proto.rsp;

/** One data limit: how many are allowed and the text that tells the user. */
public class DataLimitCfgItem {
    private int count;
    private String description;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
