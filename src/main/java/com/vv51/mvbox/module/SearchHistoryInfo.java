package com.vv51.mvbox.module;

public class SearchHistoryInfo {
    private String keyword;
    private int type;
    private long time;
    private String external;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** What the entry shows again: the keyword itself, or an account as its UserInfo JSON. */
    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }
}
