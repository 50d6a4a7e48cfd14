package com.vv51.mvbox.vvlive.master.proto.rsp;

/**
 * The common head of the live server's protocol responses: result (0 is success; 10011 is kept
 * from the caller) and the text to show the user, toastMsg.
 */
public class VVProtoRsp {
    public int result;
    public String toastMsg;

    public boolean isSuccess() {
        return result == 0;
    }
}
