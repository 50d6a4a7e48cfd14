package com.vv51.mvbox.chatroom.create;

import java.io.File;

/** The create-room form (RoomInfoView, NewRoomInfoView) as its presenter (AlbumCompileView) sees it. */
public interface AvIdProvider {
    void setPresenter(AlbumCompileContract presenter);

    /** The location is used or not; the form's listener hears it when notifyListener. */
    void toggleLocationUse(boolean notifyListener);

    /** The cover picked from the album or the camera. */
    void onCoverFileChosen(File file);
}
