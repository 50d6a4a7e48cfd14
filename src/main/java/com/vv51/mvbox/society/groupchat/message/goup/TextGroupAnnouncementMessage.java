/*
 * Wraps group announcement messages whose external content is JSON with an "announcement" field.
 * parseContent deserializes that JSON into RichContent once and keeps it. getShowContent places
 * the announcement into a localized template, and afterCreateMessage stores that text as the
 * message content when sending. The static isEmptyAnnouncement lets callers test raw message info
 * without building an instance.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

import logging.Logger;

public class TextGroupAnnouncementMessage extends TextGroupMessage {
    private static Logger sLog = Logger.getLogger(TextGroupAnnouncementMessage.class);
    private RichContent groupOperateMessage;

    /**
     * True only for message type 110 whose external content is empty or whose parsed announcement
     * is empty. A parse error is logged and gives false, as do null info and any other type.
     */
    public static boolean isEmptyAnnouncement(GroupChatMessageInfo groupChatMessageInfo){
        if (groupChatMessageInfo != null && groupChatMessageInfo.getMessageType() == 110) {
            if (TextUtils.isEmpty(groupChatMessageInfo.getMessageExternalContent())) return true;
            try {
                TextGroupAnnouncementMessage.RichContent groupOperateMessage = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent(), TextGroupAnnouncementMessage.RichContent.class);
                if (groupOperateMessage != null && TextUtils.isEmpty(groupOperateMessage.getAnnouncement())) {
                    return true;
                }
            } catch (Exception e) {
                sLog.error(e);
            }
        }
        return false;
    }

    private boolean parseContent() {
        // The first successful parse is kept, so later calls skip the JSON work. A failed parse
        // leaves the field null and is retried on the next call.
        if (groupOperateMessage != null) return true;
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), RichContent.class);
            return true;
        } catch (Exception e) {
            sLog.error(e);
            return false;
        }
    }

    @Override
    public void afterCreateMessage(boolean isSend) {
        super.afterCreateMessage(isSend);
        // Only on send is the formatted announcement written back as the message content.
        if (isSend) {
            setMessageContent(getShowContent());
        }
    }

    public TextGroupAnnouncementMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    public TextGroupAnnouncementMessage(){};

    public String getShowContent(){
        // parseContent can return true while the field stays null, since fastjson yields null for
        // empty input; hence the second check.
        if (parseContent() && groupOperateMessage != null) {
            return getShowContent(groupOperateMessage);
        }
        return "";
    }

    public static String getShowContent(RichContent groupOperateMessage){
        String showContent = "";
        if (groupOperateMessage != null) {
            showContent = StringFormatUtil.format(ResourceUtil.getString(R.string.group_announcement_text), groupOperateMessage.getAnnouncement());
        }
        return showContent;
    }

    /**
     * Mapped from the external-content JSON by fastjson through the announcement getter and
     * setter.
     */
    public static class RichContent implements IUnProguard{
        private String announcement;

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }
    }
}
