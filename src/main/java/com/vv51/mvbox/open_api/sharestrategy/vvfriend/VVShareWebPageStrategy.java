package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.vv51.mvbox.R;

/** Shares a web page to VV friends and groups (chat message type 26). */
public class VVShareWebPageStrategy extends VVShareBundleStrategy {

    public VVShareWebPageStrategy() {
        super(26, R.string.social_chat_msgtype_name_webpage);
    }
}
