package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Checks the picture code typed for the verification of this type. */
public class VerifyCodeIntent implements UiIntent {

    private final String verifyType;
    private final String code;

    public VerifyCodeIntent(String verifyType, String code) {
        this.verifyType = verifyType;
        this.code = code;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public String getCode() {
        return code;
    }
}
