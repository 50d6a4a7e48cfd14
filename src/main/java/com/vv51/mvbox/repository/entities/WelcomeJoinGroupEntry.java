/*
 * Mutable bean holding a nickname and a content string; each getter returns what its setter last
 * stored, or null before any set.
 */
package com.vv51.mvbox.repository.entities;

public class WelcomeJoinGroupEntry {
    private String nickName;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
