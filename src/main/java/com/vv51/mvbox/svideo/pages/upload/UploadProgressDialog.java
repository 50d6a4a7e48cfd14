package com.vv51.mvbox.svideo.pages.upload;

import publish.PublishInfo;

/** The short-video upload progress shown over the main screen while it is in the foreground. */
public class UploadProgressDialog {

    /** The screen the dialog shows on; it hands each upload result to the dialog. */
    public interface Host {
        void handleUploadResult(PublishInfo info);
    }

    private PublishInfo info;
    private boolean showing;

    /** Takes the upload's state; true when there is an upload to show. */
    public boolean update(PublishInfo info) {
        this.info = info;
        return info != null;
    }

    public void show() {
        showing = info != null;
    }

    public void hide() {
        showing = false;
    }

    public void release() {
        showing = false;
        info = null;
    }
}
