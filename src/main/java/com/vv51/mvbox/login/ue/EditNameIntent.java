package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Sets the user's nickname. */
public class EditNameIntent implements UiIntent {

    private final String name;
    private boolean success;

    public EditNameIntent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The model's answer, read back by the element from the state. */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
