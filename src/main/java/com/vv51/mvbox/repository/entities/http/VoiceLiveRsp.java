/*
 * Carries a list of VoiceLivePhotoInfo entries named liveBackgroundInfos through a getter and
 * setter on the Rsp base; the list is null until set.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLivePhotoInfo;

public class VoiceLiveRsp extends Rsp {
    private List<VoiceLivePhotoInfo> liveBackgroundInfos;

    public List<VoiceLivePhotoInfo> getLiveBackgroundInfos() {
        return liveBackgroundInfos;
    }

    public void setLiveBackgroundInfos(List<VoiceLivePhotoInfo> liveBackgroundInfos) {
        this.liveBackgroundInfos = liveBackgroundInfos;
    }
}
