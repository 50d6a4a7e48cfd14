package com.vv51.mvbox.channel.edit;

import androidx.annotation.NonNull;

import java.util.List;

/** The administrators page as its presenter tells it things; count is the total, -1 when not known. */
public interface MemberListView {

    /** The list from its first page. */
    void onMembersLoaded(List<AdminListItem> itemList, boolean hasMore, int count);

    void onMoreMembersLoaded(@NonNull List<AdminListItem> itemList, boolean hasMore, int count);

    void onMemberRemoved(ChannelMember member, int count);

    void onMemberRemoveFailed(ChannelMember member, int count);
}
