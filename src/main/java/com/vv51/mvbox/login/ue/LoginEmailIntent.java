package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Asks for a verification code sent to the e-mail address. */
public class LoginEmailIntent implements UiIntent {

    private final String email;
    private boolean success;

    public LoginEmailIntent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /** The model's answer, read back by the element from the state. */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
