/*
 * Response carrying a single int data-area code, stored and returned as received.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

public class DataAreaConfigRsp extends Rsp {
    private int dataArea;

    public int getDataArea() {
        return dataArea;
    }

    public void setDataArea(int dataArea) {
        this.dataArea = dataArea;
    }
}
