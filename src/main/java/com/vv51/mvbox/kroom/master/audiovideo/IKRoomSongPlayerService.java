/*
 * Contract for the room's song player service. It plays a SongConfig, reports state, position and
 * duration, and controls pause, seek, pitch, volume, audio channel and push-stream playback. It
 * answers chorus and recording queries and exposes the underlying ISongPlayer and AVTools.
 * Progress and outcome events reach listeners through PlayControlCallback, which is added and
 * removed by instance.
 */
package com.vv51.mvbox.kroom.master.audiovideo;

import android.content.Context;

import com.vv51.kroomav.vvav.AVTools;
import com.vv51.kroomav.vvav.ISongPlayer;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceLifecycle2;

/**
 * K房歌曲播放的服务接口
 */
public interface IKRoomSongPlayerService extends ServiceLifecycle2 {

    /**
     * The argument is a SongConfig. getRecordSong and clearCurrentPlaySong work with Song instead.
     */
    void playSong(SongConfig song);

    void setCallback(PlayControlCallback callback);

    void removeCallback(PlayControlCallback callback);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    int getState();

    /**
     * 获取当前歌曲播放的进度
     * @return 播放进度
     */
    long getCurrentPos();

    /**
     * 获取当前播放歌曲的时长
     * @return 播放时长
     */
    long getDuration();

    /**
     * 播放或者暂停
     * @param flag 暂停播放
     */
    void pause(boolean flag);

    /**
     * 暂停推流播放
     */
    void stopPushStreamPlay();

    /**
     * 恢复推流播放
     */
    void resumePushStreamPlay();

    void setPitch(int pitch);

    /**
     * seek takes an int position, while getCurrentPos and getDuration return long.
     */
    void seek(int postion);

    int getPitch();

    void setVolumedb(int volumedb);

    void checkSong();

    /**
     * Returns an int, not a boolean like the other chorus queries.
     */
    int isChorusPlaying();

    boolean isChorusInvitedRecordError();

    void setVolume(float volume);

    boolean hasStartPlayed();

    boolean isPause();

    void switchAudioChannel(int channel);

    boolean isPlaying();

    @Override
    void setContext(Context context);

    void synNativeSongPlayer();

    void stop();

    /**
     * Unlike removeCallback, takes no listener and applies to all registered callbacks.
     */
    void removeAllCallback();

    ISongPlayer getSongPlayer();

    AVTools getAVTools();

    /**
     * 获取当前播放的歌曲信息
     *
     * @return 歌曲
     */
    SongConfig getNowPlaySong();

    String getRecordSavePath();

    Song getRecordSong();

    boolean isRealTimeChorus();

    boolean isPlayingRealTimeChorus();

    void clearData();

    void clearCurrentPlaySong(Song song);

    /**
     * Listener for playback events. It receives the duration on prepare, then progress, position,
     * record and pause changes, an error code on failure, and a final onFinished.
     */
    interface PlayControlCallback {

        void onPrepare(long duration);

        void onRefresh(long percent);

        void onStart();

        void onPositionChanged(long position);

        void onRecordStateChanged(boolean isRecordSucc);

        void onPauseStateChanged(boolean isChanged);

        void onErrorOccurred(int errorCode);// 播放出错

        void onFinished();

    }

}
