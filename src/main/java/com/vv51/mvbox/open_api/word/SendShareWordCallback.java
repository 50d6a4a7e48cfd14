package com.vv51.mvbox.open_api.word;

/** Told what the user chose in the share-word dialog. */
public interface SendShareWordCallback {
    void cancelShare();

    void confirmShare(String shareWord);
}
