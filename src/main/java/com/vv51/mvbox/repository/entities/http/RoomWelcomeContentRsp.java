/*
 * Holds a room welcome message response with the room id, user id, user name, plain content and a
 * JSON object of translations. getContentWithPrefix returns a deep copy of that JSON with a prefix
 * added in front of every translated string, leaving the stored object unchanged.
 */
package com.vv51.mvbox.repository.entities.http;

import com.google.gson.JsonObject;

import java.util.Set;

import logging.Logger;

public class RoomWelcomeContentRsp extends Rsp{
    private String content;
    private long roomID;
    private long userID;
    private String userName;
    private JsonObject content_i18n;
    private final Logger mLogger = Logger.create(getClass());

    public String getContent() {
        return content;
    }

    /**
     * Expects content_i18n to look like {"i18n": {key: string}}; for example prefix "Hi " with
     * {"i18n":{"en":"welcome"}} gives {"i18n":{"en":"Hi welcome"}}.
     */
    public JsonObject getContentWithPrefix(String prefix) {
        if(getContent_i18n() == null) {
            // No translations gives an empty object rather than null.
            return new JsonObject();
        }

        // Copying first keeps the stored JSON free of the prefix, so repeated calls do not stack
        // prefixes.
        JsonObject jsonObject = getContent_i18n().deepCopy();
        try {
            // With no "i18n" member this is null, keySet then throws, and the catch returns the
            // copy unprefixed.
            JsonObject displayJsonObject = jsonObject.getAsJsonObject("i18n");
            Set<String> keys = displayJsonObject.keySet();
            for(String key : keys) {
                displayJsonObject.addProperty(key, prefix + displayJsonObject.get(key).getAsString());
            }
        } catch (Exception e) {
            // A non-string value stops the loop here, so keys handled before it stay prefixed and
            // the rest do not.
            mLogger.error(e.getMessage());
        }
        return jsonObject;
    }

    public JsonObject getContent_i18n() {
        return content_i18n;
    }

    public long getRoomID() {
        return roomID;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_i18n(JsonObject content_i18n) {
        this.content_i18n = content_i18n;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
