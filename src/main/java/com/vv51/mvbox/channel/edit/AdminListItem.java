package com.vv51.mvbox.channel.edit;

/** A row of the channel's member lists: a member, or a fixed action row ahead of them. */
public interface AdminListItem {

    int TYPE_MEMBER = 0;
    int TYPE_ACTION = 1;

    int getItemType();
}
