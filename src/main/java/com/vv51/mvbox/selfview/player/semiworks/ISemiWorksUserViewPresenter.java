package com.vv51.mvbox.selfview.player.semiworks;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;

/** The singer bar's presenter: the work shown, and the bar's clicks (record, follow, photo). */
public interface ISemiWorksUserViewPresenter {

    String getAvId();

    void onCreate();

    void refresh(Spaceav spaceav);

    void refreshViewData();

    void setSong(Song song);

    void clickRecord();

    void clickRelation();

    void clickUserPhoto();
}
