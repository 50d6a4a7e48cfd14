package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/** Shares a user's work (an AV song) to VV friends and groups, as a song share of type 8. */
public class VVShareWorkStrategy extends VVShareSongStrategy {

    public VVShareWorkStrategy() {
        super(8);
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_work);
    }
}
