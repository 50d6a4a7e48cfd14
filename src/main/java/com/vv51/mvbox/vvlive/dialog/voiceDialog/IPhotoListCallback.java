package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import java.util.List;

/** Hears the list of background photos, with the picked one checked. */
public interface IPhotoListCallback {
    void onResult(List<VoiceLivePhotoInfo> photoInfos);
}
