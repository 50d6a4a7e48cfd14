/*
 * Holds one local-music folder for the folder picker: its path, a selected flag, and the songs
 * found in it. The display name is worked out lazily from the path and then cached. The song list
 * is created once and handed out live, so callers fill it and the count methods read it directly.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic.bean;

import com.vv51.mvbox.util.StringUtils;

import localmusic.SongItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DirBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mDirName;
    private String mDirPath;
    private boolean mSelected;
    private final List<SongItem> mSongList = new ArrayList<SongItem>();

    public String getDirName() {
        if (mDirName != null) {
            return mDirName;
        }
        mDirName = "";
        if (StringUtils.isEmpty(mDirPath)) {
            return mDirName;
        }
        final int index = mDirPath.lastIndexOf(File.separatorChar);
        if (index > 0) {
            mDirName = mDirPath.substring(index + 1);
        }

        return mDirName;
    }

    public void setDirName(String dirName) {
        mDirName = dirName;
    }

    public String getDirPath() {
        return mDirPath;
    }

    public void setDirPath(String dirPath) {
        mDirPath = dirPath;
    }

    /**
     * Counts on every call by walking the whole list, so the result reflects the per-song flags at
     * that moment.
     */
    public int getSelectedSongSize() {
        int counts = 0;
        for (SongItem song : mSongList) {
            if (song.isSelected()) {
                counts++;
            }
        }
        return counts;
    }

    public int getSongCount() {
        return mSongList.size();
    }

    /**
     * Returns the backing list itself, not a copy, so adding or removing items here changes
     * getSongCount and getSelectedSongSize.
     */
    public List<SongItem> getSongList() {
        return mSongList;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
