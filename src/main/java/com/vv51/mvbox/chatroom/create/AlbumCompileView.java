package com.vv51.mvbox.chatroom.create;

import android.content.Context;

import headicon.HeadIconPresenter;

/**
 * The create-room form's presenter: a tap on the cover asks the screen (RoomInfoCallback.onCoverClick)
 * to pick one, the cover's picker (HeadIconPresenter) being the screen's to use; a tap on the
 * location switches its use on the form and tells the screen (onLocationClick).
 */
public class AlbumCompileView implements AlbumCompileContract {
    private final AvIdProvider view;
    private final HeadIconPresenter headIconPresenter;
    private RoomInfoView.RoomInfoCallback callback;
    private boolean needUploadCover;

    public AlbumCompileView(Context context, AvIdProvider view) {
        this.view = view;
        headIconPresenter = new HeadIconPresenter();
        view.setPresenter(this);
    }

    @Override
    public HeadIconPresenter getHeadIconPresenter() {
        return headIconPresenter;
    }

    @Override
    public void selectCover() {
        if (callback != null) {
            callback.onCoverClick();
        }
    }

    @Override
    public void switchLocation() {
        view.toggleLocationUse(true);
        if (callback != null) {
            callback.onLocationClick();
        }
    }

    /** Whether the picked cover is to be uploaded with the room (the upload is not in the tree). */
    @Override
    public void setNeedUploadCover(boolean isNeed) {
        needUploadCover = isNeed;
    }

    @Override
    public void setRoomInfoCallback(RoomInfoView.RoomInfoCallback callback) {
        this.callback = callback;
    }
}
