package com.vv51.mvbox.kroom.show.manager.kroomserver;

/**
 * The other type KRoomMediaServer is: the name its mic-volume views reach it by
 * (KRoomMediaServer.getInstance()): the seats' volumes by mic index, and the login user's own
 * mic volume (told through ActionParams.onAction).
 */
public interface AnonymousRelationshipTable extends KRoomServer {

    /** Told the mic seats' volumes by mic index, as the media server's volume listeners are. */
    interface VolumeMapCallback extends VolumeCallback {
    }

    void addVolumeMapCallback(VolumeMapCallback callback);

    void removeVolumeMapCallback(VolumeMapCallback callback);

    void addUserVolumeCallback(ActionParams callback);

    void removeUserVolumeCallback(ActionParams callback);
}
