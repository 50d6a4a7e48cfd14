package com.vv51.kroomav.mediaclient;

import android.content.Context;

import kroommedia.MediaClientListener;

/**
 * Stands in for the K-room media client of the vendor's native kroomav library (no release is
 * served and its native code can't load on the JVM): it keeps what it is given and connects to no
 * media server, so no join result, signal or report reaches the listener.
 */
public class MediaClientTools {

    private static final MediaClientTools INSTANCE = new MediaClientTools();

    private MediaClientListener listener;
    private int mediaId;

    public static MediaClientTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setListener(MediaClientListener listener) {
        this.listener = listener;
    }

    public void setProxy(boolean useProxy, String proxyIp, int minPort, int maxPort) {
    }

    public void setBakProxy(String proxyIp, int minPort, int maxPort) {
    }

    public void connect(int roomId, long userId, int mediaId, String serverIp, int minPort, int maxPort, String token,
                        String mid, int micCount, int showNo, int connType, String netName, int minBufferTime, int maxBufferTime) {
        this.mediaId = mediaId;
    }

    public void setFec(int k, int r) {
    }

    public void joinServer() {
    }

    public void setChorus(int chorusStatus) {
    }

    public void enableMicData(int micIndex, int onlineFlag, boolean enable) {
    }

    public void adjustFecEncoder(int micIndex, int k, int r) {
    }

    public void resetFecEncoder(int micIndex) {
    }

    public void setBufferTime(int micIndex, int minBufferTime, int maxBufferTime) {
    }

    public void startSpeak(int micIndex, boolean enableVideo, String token) {
    }

    public void stopSpeak() {
    }

    public void stopSpeaker(int micIndex, long flag) {
    }

    public void beginNewUserSpeak(int micIndex) {
    }

    public void setPushStreamToken(String token) {
    }

    public void setEnterRoomIP(String ip) {
    }

    public void startVideo(int micIndex) {
    }

    public void stopVideo(int micIndex) {
    }

    public void stop() {
        mediaId = 0;
    }
}
