/*
 * Renders a red-packet announcement as a normal user line whose content uses the
 * show_public_chat_gift color. The packet id, sender id and title are held as public fields and
 * are not used in rendering here.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;

import com.vv51.mvbox.R;

public class PublicChatSendRedPacketMsg extends PublicChatNormalMsg {
    public long redPacketId;
    public long redPacketUserId;
    public String redPacketTitle;

    public PublicChatSendRedPacketMsg(Context context) {
        super(8, context);
    }

    @Override
    protected void initColors() {
        super.initColors();
        this.textColor = this.context.getResources().getColor(R.color.show_public_chat_gift);
    }
}
