/*
 * Red packet message whose body is parsed from the external-content JSON into a GroupRedPacketBean
 * on first read and then cached. It reports red packet type 0 and the generic red packet text as
 * its tag.
 */
package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.GroupRedPacketBean;
import com.vv51.mvbox.util.ResourceUtil;

public class DefaultRedPacketMessage extends BaseRedPacketMessage<GroupRedPacketBean> {

    public DefaultRedPacketMessage() {
    }

    public DefaultRedPacketMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    @Override
    public GroupRedPacketBean getMessageBody() {
        parseExternalContent();
        return super.getMessageBody();
    }

    private void parseExternalContent() {
        if (messageBody == null) {
            try {
                // Reads the current record's external content. A parse failure is logged and
                // leaves the body null, so each later read tries again.
                messageBody = JSON.parseObject(getMessageExternalContent(), GroupRedPacketBean.class);
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    @Override
    public int getRedPacktType() {
        return 0;
    }

    @Override
    public String getRedPacketTag() {
        return ResourceUtil.getString(R.string.red_packet_text);
    }
}
