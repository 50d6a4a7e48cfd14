/*
 * Builds a type 20 line announcing that a user shared the room. parse accepts only a bare
 * ClientShareRoomRsp. Rendering puts the user info span and brand image before a title-colored
 * prefix and red content.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

public class PublicChatShareKRoomMsg extends PublicChatNormalMsg {

    public PublicChatShareKRoomMsg(Context context) {
        super(20, context);
    }

    /**
     * parse here never calls setBrandBitmap, so appendBrandImage adds nothing unless brandBitmap
     * was set by other means.
     */
    @Override protected SpannableStringBuilder buildMessage() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(contentHelper.getUserInfoSpan());
        appendBrandImage(builder);
        builder.append(buildPrefix());
        builder.append(getContentSpan());
        return builder;
    }

    /**
     * Runs after super.init, so these colors replace the default title color set there.
     */
    @Override protected void init() {
        super.init();
        setTitleColor(R.color.k_show_public_chat_follow_title);
        setContentColor(R.color.common_red_color);
    }


    @Override public <T> boolean parse(int type, T data) {
        if (data == null) {
            return false;
        }
        if (data instanceof MessageClientMessages.ClientShareRoomRsp) {
            MessageClientMessages.ClientShareRoomRsp msg = (MessageClientMessages.ClientShareRoomRsp) data;
            setSenderInfo(msg.getSenderinfo());
            // The format string receives the sender's nickname.
            senderPrefix = StringFormatUtil.format(ResourceUtil.getString(R.string.k_room_share), msg.getSenderinfo().getNickname());
            // The leading space keeps the content apart from the prefix.
            setMessageText(" " + ResourceUtil.getString(R.string.chat_share_msg_content));
            return true;
        }
        return false;
    }
}
