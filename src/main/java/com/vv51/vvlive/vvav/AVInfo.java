package com.vv51.vvlive.vvav;

/** A push state change (AVToolsListener.onPushStateChanged): 0 started, 1 stopped, and where from. */
public class AVInfo {

    private int status;
    private String stackTrace;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    @Override
    public String toString() {
        return "AVInfo{status=" + status + ", stackTrace=" + stackTrace + "}";
    }
}
