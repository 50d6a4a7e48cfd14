package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import java.util.List;

/**
 * The host of the global song list pages as the pages report to it: their empty state, a reload
 * request and list updates.
 */
public interface ToastUtil extends EmptyStateListener, PlayerCallback {

    void onEmptyIntPair(int position, int length);

    void onEmptyListUpdate(boolean hasChanges, boolean isLoading, List<GlobalSongItem> songItemModels, int selectedIdx);

    void onEmptyIndex(int idx);

    void onReloadRequested();

    void onListUpdated(boolean hasChanges, boolean isLoading, List<GlobalSongItem> songItemModels, int selectedIdx);
}
