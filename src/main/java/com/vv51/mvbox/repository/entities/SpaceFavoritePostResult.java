package com.vv51.mvbox.repository.entities;

public class SpaceFavoritePostResult {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
