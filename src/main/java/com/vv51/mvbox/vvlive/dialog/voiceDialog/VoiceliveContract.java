package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import java.util.List;

import rx.Observable;

/** The live room's background picker: the page that shows the background and its presenter. */
public interface VoiceliveContract {

    interface VoiceLiveView {
        void enterChangeVoiceLiveBg(String imagePath, int id);
    }

    interface VoiceLivePresenter {
        void initVoiceLivePhotoList(IPhotoListCallback callback);

        void clickChangeVoiceLiveBg(int rootViewId, ImageUrlCallback callback);

        void getPhotoList(IPhotoListCallback callback);

        void destroy();

        Observable<Boolean> changeVoiceLiveBgFromFile(IPhotoListCallback callback, List<VoiceLivePhotoInfo> list);
    }
}
