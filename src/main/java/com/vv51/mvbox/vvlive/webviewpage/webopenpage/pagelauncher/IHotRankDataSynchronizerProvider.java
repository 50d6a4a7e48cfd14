package com.vv51.mvbox.vvlive.webviewpage.webopenpage.pagelauncher;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import sync.DataSynchronization;

import java.util.List;

/**
 * ARouter provider that also acts as a DataSynchronization. syncHotRankData returns the same provider
 * type, so calls can be chained.
 */
public interface IHotRankDataSynchronizerProvider extends IProvider, DataSynchronization {
    IHotRankDataSynchronizerProvider syncHotRankData(List<SmallVideoInfo> appearedHotRankVideos, int start, int offset, int type);
}
