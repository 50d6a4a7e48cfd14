/*
 * Builds the public-chat line announcing a user's wealth-level upgrade from a
 * ClientNotifyUserUpgrade notification. Any other content returns false and leaves timeline
 * unchanged.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/**
 * 财富等级升级
 */

public class PublicChatWealthUpgradeMsg extends PublicChatBaseMsg {
    public PublicChatWealthUpgradeMsg(Context context){
        // Type code 24 identifies this message kind to the base class.
        super(24, context);
    }

    @Override
    protected void init() {
        setContentColor(R.color.k_show_public_chat_title);
    }

    @Override
    public <T> boolean parse(int type, T content) {
        if(content instanceof MessageClientNotifys.ClientNotifyUserUpgrade){
            MessageClientNotifys.ClientNotifyUserUpgrade pk = (MessageClientNotifys.ClientNotifyUserUpgrade) content;
            if( pk != null){
                // The format takes the nickname first and the new upgrade title second.
                timeline = StringFormatUtil.format(ResourceUtil.getString(R.string.public_chat_wealth_upgrade), pk.getNickname(), pk.getUpgradeTitle());
                return true;
            }
        }

        return false;
    }
}
