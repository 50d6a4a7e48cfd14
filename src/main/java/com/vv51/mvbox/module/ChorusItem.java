package com.vv51.mvbox.module;

public class ChorusItem {
    private int coverNum;

    public int getCoverNum() {
        return coverNum;
    }

    public void setCoverNum(int coverNum) {
        this.coverNum = coverNum;
    }
}
