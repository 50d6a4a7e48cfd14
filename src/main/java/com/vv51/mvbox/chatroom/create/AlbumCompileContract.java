package com.vv51.mvbox.chatroom.create;

import headicon.HeadIconPresenter;

/** The create-room form's presenter: the cover's picking and the location's switch. */
public interface AlbumCompileContract {
    HeadIconPresenter getHeadIconPresenter();

    void selectCover();

    void switchLocation();

    void setNeedUploadCover(boolean isNeed);

    void setRoomInfoCallback(RoomInfoView.RoomInfoCallback callback);
}
