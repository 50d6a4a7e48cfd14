package com.vv51.mvbox.repository.entities;

public class SongUploadFlagRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    /** 1 once the account's downloaded songs were uploaded to the server (the field's name is a guess). */
    private int uploadFlag;

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    /** The server holds the account's song list, so it is read from there rather than uploaded. */
    public boolean hasUpload() {
        return uploadFlag == 1;
    }
}
