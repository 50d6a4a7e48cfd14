package com.vv51.mvbox.repository.entities.http;

public class LocationByIpRsp extends Rsp {
    private int showProvinceState;

    public int getShowProvinceState() {
        return showProvinceState;
    }

    public void setShowProvinceState(int showProvinceState) {
        this.showProvinceState = showProvinceState;
    }
}
