/*
 * Plain bean with one string, param1, null until setParam1 stores a value.
 */
package com.vv51.mvbox.repository.entities.http;

public class AdvertisementInfo {
    private String param1;

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }
}
