/*
 * Holds two independent strings, lastCoverImgUrl and lastLiveType, on top of the Rsp fields.
 */
package com.vv51.mvbox.repository.entities.http;

public class LastCoverImgUrlRsp extends Rsp {
    private String lastCoverImgUrl;
    /**
     * The live type is kept as a String rather than a number, and it stays null until its setter
     * runs.
     */
    private String lastLiveType;

    public String getLastCoverImgUrl() {
        return lastCoverImgUrl;
    }

    public void setLastCoverImgUrl(String lastCoverImgUrl) {
        this.lastCoverImgUrl = lastCoverImgUrl;
    }

    public String getLastLiveType() {
        return lastLiveType;
    }

    public void setLastLiveType(String lastLiveType) {
        this.lastLiveType = lastLiveType;
    }
}
