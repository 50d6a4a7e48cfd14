package com.vv51.mvbox.society.groupchat.message;

/** Red packet of open type 1 (system). */
public class SystemRedPacketMessage extends DefaultRedPacketMessage {

    @Override
    public int getRedPacktType() {
        return 1;
    }
}
