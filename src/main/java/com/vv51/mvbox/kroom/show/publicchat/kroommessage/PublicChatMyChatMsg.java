/*
 * Chat line for the local user's own messages, using message type 16 and the shared title colour
 * after base init.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.mvbox.R;

/**
 * 本地用户的消息
 */
public class PublicChatMyChatMsg extends PublicChatNormalMsg {


    public PublicChatMyChatMsg(Context context) {
        super(16, context);
    }

    @Override
    protected void init() {
        super.init();
        setTitleColor(R.color.k_show_public_chat_title);
    }
}
