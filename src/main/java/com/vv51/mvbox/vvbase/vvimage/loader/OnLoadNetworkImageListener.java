package com.vv51.mvbox.vvbase.vvimage.loader;

import com.vv51.mvbox.vvbase.vvimage.Image;

/** Told how the download of a network image into the cache goes. */
public interface OnLoadNetworkImageListener {

    enum ResultCode {
        Success, ErrorParameter, ErrorSocket, ErrorResponse, ErrorNetwork, ErrorWriteFile, ErrorTimeout,
        ErrorUserCancel, ErrorOther
    }

    void onProcess(long current, long total);

    void onFailure(ResultCode code, String message);

    void onSuccess(Image image);
}
