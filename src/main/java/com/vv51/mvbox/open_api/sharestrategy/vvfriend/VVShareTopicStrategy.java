package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.vv51.mvbox.R;

/** Shares a topic to VV friends and groups (chat message type 35). */
public class VVShareTopicStrategy extends VVShareBundleStrategy {

    public VVShareTopicStrategy() {
        super(35, R.string.social_chat_msgtype_name_topic);
    }
}
