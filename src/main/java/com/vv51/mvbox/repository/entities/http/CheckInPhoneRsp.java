/*
 * Response extending Rsp for a phone check: an int result plus strings for resend time, new
 * telephone, verification code and verification type. There is no validation; unset strings stay
 * null and result reads 0.
 */
package com.vv51.mvbox.repository.entities.http;

public class CheckInPhoneRsp extends Rsp {
    /**
     * Held as a String, so callers must parse it before doing any arithmetic on the resend time.
     */
    private String resendTime;
    private int result;
    private String telephoneNew;
    private String verifyCode;
    private String verifyType;

    public String getResendTime() {
        return resendTime;
    }

    /**
     * Plain int; its codes are not defined in this class.
     */
    public int getResult() {
        return result;
    }

    public String getTelephoneNew() {
        return telephoneNew;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setResendTime(String resendTime) {
        this.resendTime = resendTime;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTelephoneNew(String telephoneNew) {
        this.telephoneNew = telephoneNew;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
