package com.vv51.mvbox.channel.edit;

import com.vv51.mvbox.module.SpaceUser;

/**
 * A channel member's role from its channelAuth value, as SpaceUser/SocialChatOtherUserInfo name
 * them: 0 owner, 1 admin, 2 subscriber, -2 blacklisted. The owner is the super admin of the
 * channel's admin list. An instance is a member row of the member lists.
 */
public class ChannelMember implements AdminListItem {

    public static final int AUTH_OWNER = 0;
    public static final int AUTH_ADMIN = 1;
    public static final int AUTH_SUBSCRIBER = 2;
    public static final int AUTH_BLACK = -2;

    private final SpaceUser user;

    /** A row of the member lists: the user and its role in the channel (its channelAuth). */
    public ChannelMember(SpaceUser user) {
        this.user = user;
    }

    public SpaceUser getUser() {
        return user;
    }

    /** The user's id, -1 when it is not a number. */
    public long getUserId() {
        try {
            return Long.parseLong(user.getUserID());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getNickName() {
        return user.getNickName();
    }

    public int getAuth() {
        return user.getChannelAuth();
    }

    @Override
    public int getItemType() {
        return TYPE_MEMBER;
    }

    public static boolean isOwner(int auth) {
        return auth == AUTH_OWNER;
    }

    public static boolean isSuperAdmin(int auth) {
        return auth == AUTH_OWNER;
    }

    public static boolean isAdmin(int auth) {
        return auth == AUTH_ADMIN;
    }

    public static boolean isSubscriber(int auth) {
        return auth == AUTH_SUBSCRIBER;
    }

    public static boolean isProhibit(int auth) {
        return auth == AUTH_BLACK;
    }
}
