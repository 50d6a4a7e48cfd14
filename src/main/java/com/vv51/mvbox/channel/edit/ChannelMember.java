package com.vv51.mvbox.channel.edit;

/**
 * A channel member's role from its channelAuth value, as SpaceUser/SocialChatOtherUserInfo name
 * them: 0 owner, 1 admin, 2 subscriber, -2 blacklisted. The owner is the super admin of the
 * channel's admin list.
 */
public final class ChannelMember {

    public static final int AUTH_OWNER = 0;
    public static final int AUTH_ADMIN = 1;
    public static final int AUTH_SUBSCRIBER = 2;
    public static final int AUTH_BLACK = -2;

    private ChannelMember() {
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
