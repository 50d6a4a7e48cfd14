package com.vv51.mvbox.opengroupchat.groupdataedit;

import groupcreate.GroupEditData;

/** Sends the open group form: a new group, or the upgrade of an existing one. */
public interface GroupEditActions {

    void onPageResume();

    void createGroup(GroupEditData data);

    void updateGroup(GroupEditData data, long groupId);
}
