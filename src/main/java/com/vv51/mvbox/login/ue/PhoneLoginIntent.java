package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Signs in with the phone number and its SMS code. */
public class PhoneLoginIntent implements UiIntent {

    private final String phone;
    private final String code;

    public PhoneLoginIntent(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
