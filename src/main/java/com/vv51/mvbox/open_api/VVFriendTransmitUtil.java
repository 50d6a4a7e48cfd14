/*
 * Forwards a chat message to an in-app friend by building a platform share bound to the activity,
 * but returns without effect when the message or activity is null or the friend-group manager
 * intercepts the activity.
 */
package com.vv51.mvbox.open_api;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.open_api.share.VVPlatformShare;

import friendgroup.FriendGroupManager;

public class VVFriendTransmitUtil {

    public static void transmitMessage(BaseFragmentActivity context, int type, ChatMessageInfo chatMessageInfo) {
        if (chatMessageInfo == null) {
            return;
        }

        if (context == null) {
            return;
        }

        if (FriendGroupManager.getInstance().isIntercepted(context)) {
            return;
        }

        VVPlatformShare platformShare = new VVPlatformShare(context);
        platformShare.transmitToVVFriend(chatMessageInfo);
    }

}
