package com.vv51.mvbox.kroom.show.manager.kroomserver;

import android.content.Context;
import android.view.ViewGroup;

import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import java.util.List;
import java.util.Map;

/**
 * The K-room's media server (KRoomMediaServer): it pulls the mic seats' audio and video, pushes
 * the user's own stream while on a mic, and tells listeners about stream actions and volumes.
 */
public interface KRoomServer {

    /** Told each action flag the media engine reports for the streams. */
    interface ActionParams {
        void onAction(long flag);
    }

    /** Told the mic seats' volumes (by mic index) about every sampling period. */
    interface VolumeCallback {
        void onVolume(Map<Integer, Float> volumes);
    }

    void init(ViewGroup firstMicView, ViewGroup secondMicView, ViewGroup debugContainer, Context context);

    void start();

    void stop(long token);

    void release(long token);

    KRoomMediaServer.State getState();

    void setRoomType(int roomType);

    void setEnterToken(long enterToken);

    void setEnterRoomIP(String ip);

    void setPushStreamToken(String token);

    void updateServer(List<MessageCommonMessages.MicState> msgList);

    void updateServerByMicState(List<MicState> list);

    void attachSurfaceView();

    void detachSurfaceView();

    void startPush();

    void stopPush();

    void setRecordPush(boolean enable);

    void stopRecorderAudioStream();

    boolean openAudio();

    boolean stopAudio();

    void applyChorus(boolean enable);

    boolean startSpeaking();

    void stopSpeaker(int index, long flag);

    void beginNewUserSpeak(int micIndex);

    void addStateListener(ActionParams listener);

    void removeStateListener(ActionParams listener);

    void addVolumeListener(VolumeCallback listener);

    void removeVolumeListener(VolumeCallback listener);
}
