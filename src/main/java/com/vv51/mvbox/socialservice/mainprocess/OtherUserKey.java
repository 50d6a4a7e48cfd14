package com.vv51.mvbox.socialservice.mainprocess;

/**
 * Names one conversation of the chat list: the user and the other user (user-to_user).
 */
public class OtherUserKey {

    private final String userId;
    private final String toUserId;

    public OtherUserKey(String userId, String toUserId) {
        this.userId = userId;
        this.toUserId = toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToUserId() {
        return toUserId;
    }
}
