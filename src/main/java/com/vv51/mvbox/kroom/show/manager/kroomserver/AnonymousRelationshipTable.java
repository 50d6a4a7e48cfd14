package com.vv51.mvbox.kroom.show.manager.kroomserver;

/**
 * The other type KRoomMediaServer is: the name its mic-volume views reach it by
 * (KRoomMediaServer.getInstance()); it asks nothing of the server beyond KRoomServer.
 */
public interface AnonymousRelationshipTable {
}
