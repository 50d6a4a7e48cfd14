package com.vv51.mvbox.vvlive.show.manager.mic;

import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import logging.Logger;

/**
 * Watches the room's mic states ({@link LiveMediaServer}'s mic state monitor): each update keeps
 * the layout and the number of online mics it was made with and logs when they changed.
 */
public class MyLoveTable {
    private static final Logger LOG = Logger.getLogger(MyLoveTable.class);

    @VVServiceProvider
    private final ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);

    private int layout = -1;
    private int onlineCount = -1;
    private long updateTime;

    public void update() {
        MicStates micStates = showMaster.getMicStates();
        int newLayout = micStates == null ? -1 : micStates.getLayout();
        int newCount = micStates == null ? 0 : showMaster.getMuchMicOnlineUserByMicStates(micStates).size();
        if (newLayout != layout || newCount != onlineCount) {
            LOG.info("mic states changed: layout " + layout + " -> " + newLayout + ", online " + onlineCount + " -> " + newCount);
        }
        layout = newLayout;
        onlineCount = newCount;
        updateTime = System.currentTimeMillis();
    }

    public int getLayout() {
        return layout;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
