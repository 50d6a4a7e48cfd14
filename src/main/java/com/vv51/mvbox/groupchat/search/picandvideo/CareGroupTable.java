package com.vv51.mvbox.groupchat.search.picandvideo;

/** Loads the picture messages of a single chat (by the other user) or of a group chat. */
public interface CareGroupTable {

    void loadByUserId(long userId);

    void loadByGroupId(long groupId);

    void onDestroy();
}
