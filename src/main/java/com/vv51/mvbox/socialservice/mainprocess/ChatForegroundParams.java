package com.vv51.mvbox.socialservice.mainprocess;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations a chat screen opens at once (one, or several for a multicast).
 */
public class ChatForegroundParams {

    private List<SocialChatOtherUserInfo> otherUserInfos = new ArrayList<>();

    public ChatForegroundParams() {
    }

    public ChatForegroundParams(SocialChatOtherUserInfo otherUserInfo) {
        otherUserInfos.add(otherUserInfo);
    }

    public List<SocialChatOtherUserInfo> getOtherUserInfos() {
        return otherUserInfos;
    }

    public void setOtherUserInfos(List<SocialChatOtherUserInfo> otherUserInfos) {
        this.otherUserInfos = otherUserInfos;
    }
}
