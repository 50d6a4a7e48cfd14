package com.vv51.vvlive.roomproto;

/**
 * Stand-in for the live room protocol library (not served): what a {@link JRoomSession} reports
 * about its start, stop, callbacks and time-outs.
 */
public interface ReportCallBack {
    void onStart(Object arg);

    void onStop(Object arg);

    void onSetCallBack(Object callback, Object reason);

    void onTimeOut(Object arg);
}
