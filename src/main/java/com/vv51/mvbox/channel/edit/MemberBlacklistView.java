package com.vv51.mvbox.channel.edit;

import androidx.annotation.NonNull;

import java.util.List;

/** The blacklist page as its presenter tells it things. */
public interface MemberBlacklistView {

    void onMembersLoaded(@NonNull List<AdminListItem> items, boolean hasMore);

    /** Whether the blacklist has no one (after its first page). */
    void showEmptyState(boolean isEmpty);

    void onMemberRemoved(ChannelMember member);
}
