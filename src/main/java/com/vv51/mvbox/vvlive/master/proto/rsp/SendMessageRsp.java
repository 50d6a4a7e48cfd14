package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** The answer to sending a verification code: to which phone, the code and how it is checked. */
public class SendMessageRsp extends Rsp {
    private String phoneNum;
    private String code;
    private String verifyCode;
    private String verifyType;

    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getVerifyCode() { return verifyCode; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public String getVerifyType() { return verifyType; }
    public void setVerifyType(String verifyType) { this.verifyType = verifyType; }
}
