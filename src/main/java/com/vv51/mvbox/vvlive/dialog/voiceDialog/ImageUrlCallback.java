package com.vv51.mvbox.vvlive.dialog.voiceDialog;

/** Hears which background photo was picked in the voice-live dialog: its address and its local file. */
public interface ImageUrlCallback {
    void setTargetUrl(String imageUrl);

    void setTargetPath(String localPath, int position);
}
