/*
 * Models group chat messages pulled from the server. The outer response adds no field to Rsp. Its
 * nested ResultBean holds one message's ids, content, timing, sender, flag, call type and target
 * users as public fields, each with a plain getter and no setter, so code may read either the
 * field or the getter.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class PullGroupChatMessageRsp extends Rsp {

    /** One pulled group message, as the server sends it. */
    public static class ResultBean {
        /** flag of a message the client keeps but does not show */
        public static final int FLAG_NOT_SHOW = 1;

        /**
         * Kept apart from messageId, so one message has two long ids, and callers must pick the
         * one they match on.
         */
        public long clientMessageId;
        public String content;
        public String contentPrefix;
        public long groupId;
        /**
         * A primitive long, so a message whose id is unset reads 0.
         */
        public long messageId;
        public int messageType;
        public long sendTime;
        public long srcUserId;
        /**
         * Compared against constants such as FLAG_NOT_SHOW; a value of 1 marks a message the
         * client keeps but does not show.
         */
        public int flag;
        public long userVersion;
        /**
         * A second text field beside content; both may be set, and nothing here picks between
         * them.
         */
        public String richContent;
        public int callType;
        /**
         * Null until filled; code that walks it must handle null as well as an empty list.
         */
        public List<Long> destUserIds;

        public long getClientMessageId() { return clientMessageId; }
        public String getContent() { return content; }
        public String getContentPrefix() { return contentPrefix; }
        public long getGroupId() { return groupId; }
        public long getMessageId() { return messageId; }
        public int getMessageType() { return messageType; }
        public long getSendTime() { return sendTime; }
        public long getSrcUserId() { return srcUserId; }
        public int getFlag() { return flag; }
        public long getUserVersion() { return userVersion; }
        public String getRichContent() { return richContent; }
        public int getCallType() { return callType; }
        public List<Long> getDestUserIds() { return destUserIds; }
    }
}
