package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.vv51.mvbox.R;

/** Shares a user's space to VV friends and groups (chat message type 21). */
public class VVShareSpaceStrategy extends VVShareBundleStrategy {

    public VVShareSpaceStrategy() {
        super(21, R.string.social_chat_msgtype_name_space);
    }
}
