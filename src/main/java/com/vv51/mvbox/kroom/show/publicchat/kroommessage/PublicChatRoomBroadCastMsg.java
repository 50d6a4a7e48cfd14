/*
 * Builds a type 13 line from a room broadcast. When BroadcastTextParser.Factory yields a parser
 * for the raw message, the parser's display text is shown. Otherwise the raw text is shown.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.vvmusic.roomproto.MessageCommonMessages;


public class PublicChatRoomBroadCastMsg extends PublicChatBaseMsg {
    public PublicChatRoomBroadCastMsg(Context context) {
        super(13, context);
    }

    /**
     * Returns false, leaving timeline untouched, for other data types and for a broadcast without
     * a message.
     */
    @Override public <T> boolean parse(int type, T data) {
        if (data == null) {
            return false;
        }

        boolean ret = false;

        if (data instanceof MessageCommonMessages.RoomBroadCast) {
            MessageCommonMessages.RoomBroadCast broadCast = (MessageCommonMessages.RoomBroadCast) data;
            if (broadCast.hasMessage()) {
                String originalMsg = broadCast.getMessage();
                BroadcastTextParser textParser = BroadcastTextParser.Factory.create(originalMsg);
                if (null != textParser) {
                    timeline = textParser.getDisplayText();
                } else {
                    timeline = originalMsg;
                }
                ret = true;
            }
        }

        return ret;
    }
}
