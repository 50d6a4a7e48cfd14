package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Saves the user's birthday (the text shown in the field). */
public class UpdateBirthdayIntent implements UiIntent {

    private final String birthDay;
    private boolean success;

    public UpdateBirthdayIntent(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthDay() {
        return birthDay;
    }

    /** The model's answer, read back by the element from the state. */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
