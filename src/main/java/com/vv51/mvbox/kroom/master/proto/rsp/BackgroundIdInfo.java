package com.vv51.mvbox.kroom.master.proto.rsp;

import events.EventArgs;

/**
 * A chat room background picture that has been uploaded (the crop page fires it with
 * eChatRoomUploadBackgroundSuccess): its address, the source picture's MD5 and the upload mode
 * (1 for the crop page's from_type 1011, else 0). The server's id of the background is not in the
 * tree: the room's create-and-use request takes the address.
 */
public class BackgroundIdInfo extends EventArgs {

    private String url;
    private String md5;
    private int mode;

    public BackgroundIdInfo(String url, String md5, int mode) {
        this.url = url;
        this.md5 = md5;
        this.mode = mode;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public int getMode() {
        return mode;
    }
}
