/*
 * Holds a material's id, category, type, status and update time, each a plain field with a getter
 * and setter.
 */
package com.vv51.mvbox.repository.entities;

/** The local state of one short video material effect: its category and type, status and update time. */
public class SVideoMaterialStatus {

    /**
     * An int id, while categoryId is a long; both are 0 when unset.
     */
    private int materialId;

    private long categoryId;

    private int type;

    /**
     * A raw int code that this class neither checks nor names.
     */
    private int status;

    /**
     * A long stored as given; no unit or clock is applied here.
     */
    private long updateTime;

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
