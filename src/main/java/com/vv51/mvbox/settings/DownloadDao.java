/*
 * Callbacks the presenter uses to drive the list page: loaded pages of users, one item's status,
 * the loading and network-error indicators, a removed user and a failed load.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

/** The stealth-access list page as its presenter sees it. */
public interface DownloadDao {
    void setPresenter(BeautyShapeItem presenter);

    void onUsersLoaded(boolean isPullToRefresh, List<SpaceUser> userList);

    void onItemStatusChanged(long position, int status);

    void setLoading(boolean show);

    void showNetworkError(boolean show);

    void onUserRemoved(long userId);

    void onLoadFailed(boolean isRefresh);
}
