package com.vv51.mvbox.svideo.pages.makesame;

import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

/** The sticker prop's make-same page head: how many used the prop, its song and prop, whether it is collected. */
public interface SVideoMakeSameView {

    void showUserCount(long userCount);

    void onSongLoaded(SmartVideoSong song, SVideoPropListInfo prop);

    void refreshCollectState(NvAsset asset, boolean isTips);
}
