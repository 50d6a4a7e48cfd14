package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.vv51.mvbox.R;

/** Shares a video to VV friends and groups (chat message type 36). */
public class VVShareVideoStrategy extends VVShareBundleStrategy {

    public VVShareVideoStrategy() {
        super(36, R.string.social_chat_msgtype_name_video);
    }
}
