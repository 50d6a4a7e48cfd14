/*
 * Plain holder for a cover label: an int id and position type plus image URL, PC image URL and
 * lottyUrl strings. Nothing is validated; unset strings stay null and ints read 0.
 */
package com.vv51.mvbox.repository.entities.http;

public class CoverLabelBean {

    private int id;
    private String imgUrl;
    /**
     * A separate URL from imgUrl; neither is derived from the other.
     */
    private String imgUrlPC;
    private String lottyUrl;
    /**
     * Raw int with no constants defined here.
     */
    private int positionType;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlPC() {
        return imgUrlPC;
    }

    public String getLottyUrl() {
        return lottyUrl;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlPC(String imgUrlPC) {
        this.imgUrlPC = imgUrlPC;
    }

    public void setLottyUrl(String lottyUrl) {
        this.lottyUrl = lottyUrl;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }
}
