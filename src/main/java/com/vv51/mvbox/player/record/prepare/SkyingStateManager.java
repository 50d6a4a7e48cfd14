package com.vv51.mvbox.player.record.prepare;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

/** The keying choice of each kind of recording: reset puts a kind back on the default picture. */
public class SkyingStateManager {

    private static final SkyingStateManager INSTANCE = new SkyingStateManager();

    public static SkyingStateManager getInstance() {
        return INSTANCE;
    }

    public void reset(int viewType) {
        PreItemViewSkyingManager.createKeyingManager(viewType, VVApplication.getApplicationLike())
                .setCurrentPic(GetLiveDrawPicRsp.LiveDrawPic.genDefaultDrawPic());
    }
}
