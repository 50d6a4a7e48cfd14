package com.vv51.mvbox.module;

import java.io.Serializable;

/** A group chat's summary as the group service sends it: its call cache and last message. */
public class SocialChatGroupSummaryInfo implements Serializable {

    /** The group's cached call (voice/video) state. */
    public static class GroupMSGCallCacheInfo implements Serializable {
    }

    /** The group's last chat message with its payload. */
    public static class GroupChatMessageWithBLOBs implements Serializable {
        /** the nickname of the message's sender */
        private String srcNickName;

        public String getSrcNickName() {
            return srcNickName;
        }

        public void setSrcNickName(String srcNickName) {
            this.srcNickName = srcNickName;
        }
    }
}
