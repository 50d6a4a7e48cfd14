/*
 * Base for the music-rank tab pages. It inflates whatever layout getLayoutId() returns, and
 * subclasses supply the title, the page id and a way to bind a song at an adapter position.
 * PageTab lists the rank tabs, and each one pairs a page id, a display title and a rank type.
 */
package com.vv51.mvbox.svideo.pages.search.musicrank.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.repository.entities.http.FavoriteSongListRsp;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.NONE)
public abstract class BaseSVideoMusicRankTabFragment extends BaseFragment {

    public enum PageTab {
        /**
         * NONE has page id 0, an empty title and rank type 0, while the real tabs use 1 to 3.
         */
        NONE(0, "", 0),
        HOT(1, "热歌榜", 1),
        SOARING(2, "飙升榜", 2),
        ORIGINAL(3, "原创榜", 3);

        private int mPageId;
        private String mPageTitle;
        private int mRankType;

        PageTab(int pageId, String pageTitle, int rankType) {
            mPageId = pageId;
            mPageTitle = pageTitle;
            mRankType = rankType;
        }

        public int getPageId() {
            return mPageId;
        }

        public String getPageTitle() {
            return mPageTitle;
        }

        public int getRankType() {
            return mRankType;
        }

        /**
         * Enum constants are single shared instances, so a rank type set here is seen by every
         * user of that tab for the rest of the process.
         */
        public void setRankType(int type) {
            mRankType = type;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    public abstract void bindSong(FavoriteSongListRsp.SVideoSongBean songData, int adapterPosition);

    public abstract String getTitle();

    public abstract int getPageId();
}
