package com.vv51.mvbox.player.record.prepare;

import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;

/**
 * One entry of the beauty lists: a shape entry (shape type and strength, reset to its default
 * strength) or a skin entry (beauty id and progress, reset to its default progress). The managers
 * keep the user's values as saved beans matched by name.
 */
public class BeautyShapeItem extends RecordPrepareVPItemBean {

    private int shapeType;
    private int strength;
    private int defaultStrength;
    private int bid;
    private int progress;
    private int defaultProgress;

    public BeautyShapeItem(String name, String img, int imgId, float... value) {
        super(name, img, imgId, value);
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getDefaultStrength() {
        return defaultStrength;
    }

    public void setDefaultStrength(int defaultStrength) {
        this.defaultStrength = defaultStrength;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDefaultProgress() {
        return defaultProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }
}
