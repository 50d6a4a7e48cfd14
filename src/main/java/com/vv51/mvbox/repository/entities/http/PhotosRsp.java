package com.vv51.mvbox.repository.entities.http;

public class PhotosRsp extends Rsp {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
