/*
 * Holds a single int open type behind a plain getter and setter.
 */
package com.vv51.mvbox.module;

public class GroupRedPacketBean {
    private int openType;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
