package com.valviza.unblock.free.accelerator.top.repository.entities.http;

/**
 * The common head of the accelerator server's JSON responses: retCode (1000 is success) and
 * retMsg; each bean adds its result.
 */
public class Rsp {
    private int retCode;
    private String retMsg;
    private String toatMsg;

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

    public boolean isSuccess() {
        return retCode == 1000;
    }
}
