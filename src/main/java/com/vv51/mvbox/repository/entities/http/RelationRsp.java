/*
 * Response carrying two int relation values and a boolean flag, each with a getter and setter.
 * relation and relation2 are read separately, so a caller must pick the one it needs.
 */
package com.vv51.mvbox.repository.entities.http;

public class RelationRsp extends Rsp {
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int relation;
    /**
     * An independent second value beside relation.
     */
    private int relation2;
    /** true when this request created the relation (a new follow) */
    private boolean isNewRelation;

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getRelation2() {
        return relation2;
    }

    public void setRelation2(int relation2) {
        this.relation2 = relation2;
    }

    /**
     * The getter is named getIsNewRelation rather than isNewRelation.
     */
    public boolean getIsNewRelation() {
        return isNewRelation;
    }

    public void setIsNewRelation(boolean isNewRelation) {
        this.isNewRelation = isNewRelation;
    }
}
