package com.vv51.mvbox.module;

import java.io.File;

public class UploadItem {
    private String resultCode;
    private boolean success;
    private int index;
    private String type;
    private File file;
    private String size;
    private String dataType;
    private String fileSize;
    private String accountId;
    private String result;

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getIndex() {
        return index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getResult() {
        return result;
    }
}
