package com.vv51.mvbox.weex.audio;

/** Why a page's audio player could not do what it was asked; the code and text go to the page. */
public enum AMCallbackError {
    DATA_SOURCE_ERROR(1, "data source error"),
    AUDIO_MODULE_GENERATE_FAILED(2, "audio player could not be made"),
    PLAYER_INNER_ERROR(3, "player error"),
    PLAY_STATUS_ERROR(4, "player is in an error state"),
    PLAYER_RELEASED_ERROR(5, "player is released or was never made"),
    PLAY_LOAD_TIMEOUT(6, "loading timed out");

    private final int errCode;
    private final String errMsg;

    AMCallbackError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
