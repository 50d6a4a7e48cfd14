package com.vv51.mvbox.vvlive.master.audiovideo;

import android.content.Context;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.vvlive.show.music.song.LiveSong;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds in-memory playback state for live audio and video. This covers the current song, a pause
 * flag, audio and video play positions, the chosen page source type and three original-audio
 * channel flags. It also keeps a live song list and a small-video play list. Callers write the
 * state through setters and read it back through getters. The lifecycle callbacks other than
 * setContext and setServiceFactory do nothing.
 */
public class AVMaster implements ServiceLifecycle2, ServiceLifecycle {
    /**
     * Set from the AVTools singleton at construction, but getAVTools fetches the singleton again
     * instead of returning this field.
     */
    private com.vv51.vvlive.vvav.AVTools m_avTools = null;

    /**
     * Created empty in the constructor and never reassigned, so getSongList always returns the
     * same mutable list.
     */
    private List<LiveSong> m_songList = null;
    private Context mContext;
    private ServiceFactory mServiceFactory;

    private Song mCurrentPlaySong;
    private boolean mIsPause;
    private int mPlayPosition;
    private int mPlayVideoPosition;
    private String mChoosePageFromType;
    private boolean mIsAudioOriginal;
    private boolean mIsAudioOriginalLastSet = false;
    private boolean mAudioCanSwitchChannel = false;

    private static final Logger LOG = Logger.getLogger(AVMaster.class);
    private List<SmallVideoInfo> mVideoPlayList;

    public AVMaster() {
        m_avTools = com.vv51.vvlive.vvav.AVTools.getInstance();
        m_songList = new ArrayList<>();
    }

    public Song getCurrentPlaySong() {
        return mCurrentPlaySong;
    }

    public void setCurrentPlaySong(Song currentPlaySong) {
        mCurrentPlaySong = currentPlaySong;
    }

    public void clearPlaySongInfo() {
        // Returns to the no-song state. mIsPause is set to true here, yet isPause still reports
        // false because it requires a current song.
        mCurrentPlaySong = null;
        mIsPause = true;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setChoosePageFromType(String type) {
        mChoosePageFromType = type;
    }

    public String getChoosePageFromType() {
        return mChoosePageFromType;
    }

    public int getPlayVideoPosition() {
        return mPlayVideoPosition;
    }

    public void setPlayVideoPosition(int playVideoPosition) {
        mPlayVideoPosition = playVideoPosition;
    }

    public com.vv51.vvlive.vvav.AVTools getAVTools() {
        return com.vv51.vvlive.vvav.AVTools.getInstance();
    }

    public boolean isAudioOriginal() {
        return mIsAudioOriginal;
    }

    public boolean isAudioOriginalLastSet() {
        return mIsAudioOriginalLastSet;
    }

    public boolean isAudioCanSwitchChannel() {
        return mAudioCanSwitchChannel;
    }

    /**
     * Stores the three channel flags together. mIsAudioOriginalLastSet and mAudioCanSwitchChannel
     * stay false until this is called.
     */
    public void saveOriginalSet(boolean isAudioOriginal, boolean isAudioOriginalLastSet, boolean audioCanSwitchChannel) {
        mIsAudioOriginal = isAudioOriginal;
        mIsAudioOriginalLastSet = isAudioOriginalLastSet;
        mAudioCanSwitchChannel = audioCanSwitchChannel;
    }

    public boolean isPause() {
        // A song must be set for this to be true: mIsPause true with mCurrentPlaySong null returns
        // false.
        return mCurrentPlaySong != null && mIsPause;
    }

    public void setIsPause(boolean isPause) {
        mIsPause = isPause;
    }

    public List<SmallVideoInfo> getVideoPlayList() {
        // Returns the stored reference as given, which is null until setVideoPlayList is called.
        return mVideoPlayList;
    }

    public void setVideoPlayList(List<SmallVideoInfo> videoPlaySongList) {
        mVideoPlayList = videoPlaySongList;
    }

    public List<LiveSong> getSongList() {
        // Each call logs the list size along with the caller's stack trace.
        LOG.write("getSongList size : " + m_songList.size() + ", /n" + Logger.getStackTraceString(new Throwable()));
        return m_songList;
    }

    @Override
    public void onCreate() {

    }

    /**
     * Not an override and empty.
     */
    public void onServiceCreated() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void setContext(Context context) {
        // The context and the service factory are stored but never read within this class.
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    @Override
    public void onSave() {

    }
}
