package com.vv51.mvbox.society.groupchat.message.goup;

import com.alibaba.fastjson.JSON;

/**
 * Joined-the-group message after a QR code (type 133): the external content parses as
 * QrJoinGroupOperateMessage.
 */
public class TextQrJoinSuccessMessage extends TextJoinSuccessMessage {

    @Override
    protected boolean parseContent() {
        if (groupOperateMessage != null) {
            return true;
        }
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), QrJoinGroupOperateMessage.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
        }
        return false;
    }
}
