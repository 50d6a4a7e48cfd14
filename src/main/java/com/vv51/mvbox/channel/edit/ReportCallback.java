package com.vv51.mvbox.channel.edit;

import androidx.annotation.NonNull;

import java.util.List;

/** The subscribers page as its presenter and title bar tell it things. */
public interface ReportCallback {

    /** A further page of members; count is the channel's total, -1 when not known. */
    void onMembersLoaded(@NonNull List<AdminListItem> items, boolean hasMore, int count);

    /** The list from its first page again (after invites). */
    void onMembersRefreshed(List<AdminListItem> items, boolean hasMore, int count);

    void onMemberRemoved(ChannelMember item);

    void onLoadFailed();

    /** The title bar's back button. */
    void onReportClicked();
}
