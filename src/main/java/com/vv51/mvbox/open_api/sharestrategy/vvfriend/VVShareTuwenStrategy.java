package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.vv51.mvbox.R;

/** Shares a picture-and-text post to VV friends and groups (chat message type 46). */
public class VVShareTuwenStrategy extends VVShareBundleStrategy {

    public VVShareTuwenStrategy() {
        super(46, R.string.social_chat_msgtype_name_tuwen);
    }
}
