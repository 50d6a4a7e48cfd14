package com.vv51.mvbox.groupchatdb;

import android.content.Context;

/** The group chat database as the social service's process reaches it; one per process. */
public final class GroupChatDatabase {

    private static volatile GroupChatDatabase instance;

    private final Context context;

    private GroupChatDatabase(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GroupChatDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (GroupChatDatabase.class) {
                if (instance == null) {
                    instance = new GroupChatDatabase(context);
                }
            }
        }
        return instance;
    }
}
