package com.mirato.tg.personal.edit;

import ba.UiIntent;

/**
 * The avatar chosen and uploaded: its address on the file server (what the profile gets) and the
 * local file it came from; then whether the profile took it.
 */
public class EditAvatarIntent implements UiIntent {

    private final String photoUrl;
    private final String localPath;
    private boolean success;

    public EditAvatarIntent(String photoUrl, String localPath) {
        this.photoUrl = photoUrl;
        this.localPath = localPath;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
