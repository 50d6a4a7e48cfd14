// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): what a JRoomSession tells its owner about its connection.
package com.vv51.vvmusic.roomproto;

public interface ReportCallBack {

    void onSetCallBack(Object nowCallBack, Object newCallBack);

    void onStart(Object callBack);

    void onStop(Object callBack);

    void onTimeOut(Object callBack);
}
