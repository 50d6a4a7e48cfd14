package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Asks for an SMS code for the phone number. */
public class SendCodeIntent implements UiIntent {

    private final String phone;

    public SendCodeIntent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
