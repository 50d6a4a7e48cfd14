package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.vv51.mvbox.R;

/** Shares a work album to VV friends and groups (chat message type 25). */
public class VVShareWorkAlbumStrategy extends VVShareBundleStrategy {

    public VVShareWorkAlbumStrategy() {
        super(25, R.string.social_chat_msgtype_name_work_album);
    }
}
