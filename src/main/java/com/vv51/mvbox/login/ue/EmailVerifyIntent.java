package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Checks the e-mail code and signs in with the address. */
public class EmailVerifyIntent implements UiIntent {

    private final String email;
    private final String code;
    private boolean success;

    public EmailVerifyIntent(String email, String code) {
        this.email = email;
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    /** The model's answer, read back by the element from the state. */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
