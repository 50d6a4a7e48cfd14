package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Records that the user accepted the terms and privacy policy. */
public class UpdateProtocolIntent implements UiIntent {

    private boolean success;

    public UpdateProtocolIntent() {
    }

    /** The model's answer, read back by the element from the state. */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
