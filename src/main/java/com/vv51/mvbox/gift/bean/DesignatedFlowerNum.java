/*
 * Pairs a description string with a flower count, both public and set from the constructor
 * arguments.
 */
package com.vv51.mvbox.gift.bean;

public class DesignatedFlowerNum {
    public String describe;
    public long   flowernum;

    public DesignatedFlowerNum(String describe, long flowernum) {
        this.describe = "";
        this.flowernum = 0;
        this.describe = describe;
        this.flowernum = flowernum;
    }
}
