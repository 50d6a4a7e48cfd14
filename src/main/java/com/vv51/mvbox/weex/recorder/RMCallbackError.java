package com.vv51.mvbox.weex.recorder;

/** Why the page's recorder could not do what it was asked; the code and text go to the page. */
public enum RMCallbackError {
    ACTIVITY_GET_ERROR(1, "no weex activity"),
    RECORD_PERMISSION_ERROR(2, "no record permission"),
    PHONE_CALLING(3, "a phone call is going on"),
    RECEIVE_PHONE_CALL(4, "recording ended by a phone call"),
    RECORDING_START_ERROR(5, "recording could not start"),
    START_PARAMS_ERROR(6, "start parameters are wrong"),
    STOP_ERROR(7, "nothing is recording");

    private final int code;
    private final String msg;

    RMCallbackError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
