package com.vv51.mvbox.society.groupchat.message.goup;

import com.alibaba.fastjson.JSON;

/**
 * Group invite message sent through a QR code (type 132): the external content parses as
 * QrInviteGroupOperateMessage.
 */
public class TextQrInviteMessage extends TextInviteMessage {

    @Override
    protected boolean parseContent() {
        if (groupOperateMessage != null) {
            return true;
        }
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), QrInviteGroupOperateMessage.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
        }
        return false;
    }
}
