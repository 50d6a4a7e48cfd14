/*
 * Pairs an album name with its photo items. The list is stored and returned as the same reference,
 * without a copy.
 */
package com.vv51.mvbox.module;

import java.util.List;

public class PhotoAibum {
    private String name;
    private List<PhotoItem> bitList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PhotoItem> getBitList() {
        return bitList;
    }

    public void setBitList(List<PhotoItem> bitList) {
        this.bitList = bitList;
    }
}
