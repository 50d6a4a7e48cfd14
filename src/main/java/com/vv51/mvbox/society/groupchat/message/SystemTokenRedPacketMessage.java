package com.vv51.mvbox.society.groupchat.message;

/** Red packet of open type 2 (system, opened with a token). */
public class SystemTokenRedPacketMessage extends DefaultRedPacketMessage {

    @Override
    public int getRedPacktType() {
        return 2;
    }
}
