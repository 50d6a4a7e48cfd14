package com.vv51.mvbox.channel.edit;

import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;

import media.HeadMediaInfo;

/** The channel edit page as its presenter (LuckyGiftRequestManager) sees it. */
public interface LayoutRes2 {

    HeadMediaInfo getHeadImageInfo();

    /** A head picked by the user: kept and shown. */
    void setHeadImageInfo(HeadMediaInfo headImageInfo);

    /** The server took the update. */
    void onChannelUpdated(ChannelUpdateParams params);

    void setShowLoading(boolean showLoading);
}
