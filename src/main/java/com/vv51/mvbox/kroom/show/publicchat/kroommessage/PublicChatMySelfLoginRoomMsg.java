/*
 * Produces the system tip shown once the local user has fully entered the room, as plain
 * content-coloured text with no sender or name spans.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

/**
 * 正式进入房间消息
 */
public class PublicChatMySelfLoginRoomMsg extends PublicChatBaseMsg {


    public PublicChatMySelfLoginRoomMsg(Context context) {
        super(15, context);
    }

    @Override
    protected void init() {
        setContentColor(R.color.k_show_public_chat_system);
    }

    /**
     * Unlike the other room messages, takes the raw ClientLoginRsp rather than a
     * PublicChatMessageBean; the nickname is formatted into the k_room_my_self_login_tip string
     * and stored in timeline. Any other payload returns false.
     */
    @Override
    public <T> boolean parse(int msgType, T t) {
        if (t instanceof MessageClientMessages.ClientLoginRsp) {
            MessageClientMessages.ClientLoginRsp msg = (MessageClientMessages.ClientLoginRsp) t;
            MessageCommonMessages.UserInfo userInfo = msg.getUserinfo();
            timeline = StringFormatUtil.format(ResourceUtil.getString(R.string.k_room_my_self_login_tip), userInfo.getNickname());
            return true;
        }
        return false;
    }
}
