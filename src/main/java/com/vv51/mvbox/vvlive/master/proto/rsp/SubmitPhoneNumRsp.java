package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** The answer to submitting a phone number for verification and how it is checked. */
public class SubmitPhoneNumRsp extends Rsp {
    private String verifyType;

    public String getVerifyType() { return verifyType; }
    public void setVerifyType(String verifyType) { this.verifyType = verifyType; }
}
