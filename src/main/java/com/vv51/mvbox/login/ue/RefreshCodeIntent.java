package com.vv51.mvbox.login.ue;

import ba.UiIntent;

/** Asks for a new picture code (its image path comes back on the intent). */
public class RefreshCodeIntent implements UiIntent {

    private final String verifyType;
    private String path;

    public RefreshCodeIntent(String verifyType) {
        this.verifyType = verifyType;
    }

    public String getVerifyType() {
        return verifyType;
    }

    /** The new picture's path, set by the model. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
