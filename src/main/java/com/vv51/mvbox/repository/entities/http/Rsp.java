package com.vv51.mvbox.repository.entities.http;

/**
 * The common head of the server's JSON responses: retCode (1000 is success), retMsg and the
 * text to show the user, toatMsg. setJson keeps the raw body the response was parsed from.
 */
public class Rsp {
    protected int retCode;
    protected String retMsg;
    protected String toatMsg;
    private String json;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getToatMsg() {
        return toatMsg;
    }

    public void setToatMsg(String toatMsg) {
        this.toatMsg = toatMsg;
    }

    public String getToastMsg() {
        return toatMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toatMsg = toastMsg;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /** Puts local remarks in place of the nicknames a response carries; a response with none keeps this no-op. */
    public void fillRemark() {
    }

    public boolean isSuccess() {
        return retCode == 1000;
    }
}
