package com.vv51.mvbox.socialservice.groupchat;

import android.os.IInterface;

/** The group chats of the social service as its binder hands them out (MessageNotificationService.getGroupChat). */
public interface GroupChatService extends IInterface {
}
