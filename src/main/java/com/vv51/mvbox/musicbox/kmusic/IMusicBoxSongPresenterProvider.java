/*
 * ARouter provider contract that creates a SongPresenterBase from a SongPresenterParam for callers
 * that look it up.
 */
package com.vv51.mvbox.musicbox.kmusic;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.musicbox.SongPresenterBase;

import songpage.SongPresenterParam;

public interface IMusicBoxSongPresenterProvider extends IProvider {
    SongPresenterBase createSongPresenter(SongPresenterParam param);
}
