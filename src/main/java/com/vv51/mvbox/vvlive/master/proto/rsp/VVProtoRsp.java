package com.vv51.mvbox.vvlive.master.proto.rsp;

/**
 * The common head of the live server's protocol responses: result (0 is success; 10011 is kept
 * from the caller) and the text to show the user, toastMsg. The K-room server's responses also
 * carry resToast, retMsg and resMsg, and toastFlag 1 asks for the forbidden dialog with resToast.
 */
public class VVProtoRsp {
    public int result;
    public String toastMsg;
    public String resToast;
    public String retMsg;
    public String resMsg;
    public int toastFlag;

    public int getToastFlag() {
        return toastFlag;
    }

    public boolean isSuccess() {
        return result == 0;
    }
}
