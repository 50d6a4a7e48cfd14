package com.vv51.mvbox.feedpage.svideo;

import android.content.Context;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.vvlive.webviewpage.webopenpage.pagelauncher.IHotRankDataSynchronizerProvider;

import java.util.List;

/** The hot-rank list's videos handed on to the video pages (provider /businessFeed/HotRankDataSynchronizer); what the pages then sync from it is not in the tree. */
public class HotRankDataSynchronizer implements IHotRankDataSynchronizerProvider {
    private List<SmallVideoInfo> appearedHotRankVideos;
    private int start;
    private int offset;
    private int type;
    private AlbumCompileContract rank;

    public HotRankDataSynchronizer() {
    }

    /** The videos of the rank list {@code rank}, from the one at {@code position} (the one to open). */
    public HotRankDataSynchronizer(List<SmallVideoInfo> videos, int position, AlbumCompileContract rank) {
        syncHotRankData(videos, position, videos == null ? 0 : videos.size(), rank.getListType());
        this.rank = rank;
    }

    /** The video to open first; null when there is none at the position. */
    public SmallVideoInfo getCurrentVideo() {
        if (appearedHotRankVideos == null || start < 0 || start >= appearedHotRankVideos.size()) {
            return null;
        }
        return appearedHotRankVideos.get(start);
    }

    public AlbumCompileContract getRank() {
        return rank;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public IHotRankDataSynchronizerProvider syncHotRankData(List<SmallVideoInfo> appearedHotRankVideos, int start, int offset, int type) {
        this.appearedHotRankVideos = appearedHotRankVideos;
        this.start = start;
        this.offset = offset;
        this.type = type;
        return this;
    }
}
