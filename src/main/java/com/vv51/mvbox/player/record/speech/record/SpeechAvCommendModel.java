package com.vv51.mvbox.player.record.speech.record;

import java.io.Serializable;

/**
 * A bean that DataSourceHttpApi binds from the server's JSON with fastjson: a recommended reading
 * (a "speech model") of the speech model list. The tree names none of its fields: the work's id
 * and name and its reader's id and nickname are guesses, under the names the other work beans use.
 */
public class SpeechAvCommendModel implements Serializable {

    private String avID;
    private String name;
    private String userID;
    private String nickName;

    public String getAvID() {
        return avID;
    }

    public void setAvID(String avID) {
        this.avID = avID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
