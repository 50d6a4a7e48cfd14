package com.vv51.mvbox.repository.entities.http;

public class LiveExtInfoBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Result {
    }
}
