/*
 * Any ClientMicChallengeStopRsp yields a fixed, system-coloured chat line saying the challenge was
 * stopped; the response's contents are not read, and other inputs fail parse.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

public class PublicChatChallengeStopMsg extends PublicChatBaseMsg {

    public PublicChatChallengeStopMsg(Context context) {
        super(23, context);
    }

    @Override
    protected void init() {
        int id = R.color.k_show_public_chat_system;
        setContentColor(id);
    }

    @Override
    public <T> boolean parse(int i, T t) {
        if (t instanceof MessageClientMessages.ClientMicChallengeStopRsp) {
            timeline = ResourceUtil.getString(R.string.challenge_stop_tip);
            return true;
        }

        return false;
    }

}
