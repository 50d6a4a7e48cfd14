/*
 * Mutable holder of one named beauty-shape setting, made of an int type code and an int strength,
 * with no range check on either value.
 */
package com.vv51.mvbox.repository.entities;

public class SaveBeautyShapeBean {
    private int beautyShapeType;
    private int beautyShapeStrength;
    private String name;

    /**
     * Leaves name null and both ints 0 until the setters run.
     */
    public SaveBeautyShapeBean() {
    }

    /**
     * Takes name first although the fields are declared type-first, so callers must pass the
     * arguments in this order.
     */
    public SaveBeautyShapeBean(String name, int beautyShapeType, int beautyShapeStrength) {
        this.name = name;
        this.beautyShapeType = beautyShapeType;
        this.beautyShapeStrength = beautyShapeStrength;
    }

    public void setBeautyShapeType(int beautyShapeType) {
        this.beautyShapeType = beautyShapeType;
    }

    public int getBeautyShapeType() {
        return beautyShapeType;
    }

    public int getBeautyShapeStrength() {
        return beautyShapeStrength;
    }

    public void setBeautyShapeStrength(int beautyShapeStrength) {
        this.beautyShapeStrength = beautyShapeStrength;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
