/*
 * Keeps at most one family of players alive: the MV kernel or a platform MediaPlayer on one side,
 * and two MediaPlayer2 music players fetched from the service adapter on the other. Four getters
 * first read the shared UsingPlayerState and return null if the other family is marked in use.
 * Otherwise they release and null the other family's players, firing eSwitchPlayer before each
 * music player is released, then lazily create or fetch their own. setServiceFactory must run
 * before any getter, and setUsingPlayer must supply a non-null state before the checked getters;
 * release() frees everything and clears that state again.
 */
package com.vv51.mvbox.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.util.Log;

import com.vv51.mvbox.UBPlayerKernel;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.SupportServiceAdapter;
import com.vv51.mvbox.media.MediaPlayer2;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;

import logging.Logger;

import dt.SwitchPlayerEvent;
import dt.UsingPlayerState;

public class UBPlayerContainer implements ServiceLifecycle, ServiceComponent {
    private Logger log = Logger.getLogger(this.getClass());
    /**
     * Created lazily by getMvPlayerBoth or getMvPlayer; released when either music getter runs, in
     * onDestory, or in release().
     */
    private UBPlayerKernel m_MvPlayer = null;
    /**
     * getMediaPlayer never reuses this instance: it releases any existing one and builds a new
     * one.
     */
    private MediaPlayer m_MediaPlayer = null;
    /**
     * Fetched from the adapter's getPlayer(); released and nulled when an MV or platform player is
     * requested, or in release().
     */
    private MediaPlayer2 m_MusicPlayer = null;
    /**
     * Fetched from the adapter's getMediaPlayer(); follows the same switching rules as
     * m_MusicPlayer.
     */
    private MediaPlayer2 mMusicPlayerBySystem = null;

    private Context m_Context = null;
    private ServiceFactory m_ServiceFactory = null;
    private EventCenter m_EventCenter = null;
    // 记录用户在使用哪个播放器，不得同时使用mv和audio播放器
    private UsingPlayerState m_UsingPlayer = null;
    // 音乐播放器是否已在release()中释放
    private boolean m_bUBPlayerRelease = false;
    /**
     * Set by release() just before it frees mMusicPlayerBySystem and cleared when
     * getMusicPlayerBySystem starts; while true, switching code skips calling release on that
     * player.
     */
    private boolean mIsMusicPlayerBySystemRelease = false;

    /**
     * Looked up on every call rather than cached, so it throws NullPointerException if
     * setServiceFactory has not run.
     */
    private SupportServiceAdapter getPlayerServiceAdapter() {
        return m_ServiceFactory.getServiceProvider(SupportServiceAdapter.class);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onDestory() {
        // Only the MV kernel is freed here; the other players are freed by release().
        if (null != m_MvPlayer) {
            log.info("release ubplayerkernel");
            m_MvPlayer.release();
            m_MvPlayer = null;
            log.info("released ubplayerkernel");
        }
    }

    @Override
    public void setContext(Context context) {
        this.m_Context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.m_ServiceFactory = serviceFactory;
        // Every switch event in the getters goes through this event center, so this call must
        // precede them.
        m_EventCenter = m_ServiceFactory.getServiceProvider(EventCenter.class);
    }

    /**
     * Unlike getMvPlayer, this ignores the using-player state and releases nothing, so the kernel
     * can coexist with a held music player.
     */
    public UBPlayerKernel getMvPlayerBoth() {
        log.info("getMvPlayerBoth");
        if (m_MvPlayer == null) {
            log.info("constructor UBPlayerKernel");
            m_MvPlayer = new UBPlayerKernel(m_Context);
            log.info("constructored UBPlayerKernel");
        }
        return m_MvPlayer;
    }

    public UBPlayerKernel getMvPlayer() {
        log.info("getMVPlayer");
        // m_UsingPlayer must be non-null here; after release() nulls it, this line throws until
        // setUsingPlayer is called again. Type 2 marks the music player as in use.
        if (m_UsingPlayer.getType() == 2) {
            log.info("musicplayer is using , return");
            return null;
        }
        if (null != m_MusicPlayer) {
            try {
                // Listeners are told of the switch before the music player is released.
                m_EventCenter.fireEvent(EventId.eSwitchPlayer, new SwitchPlayerEvent(1));
                // Skips a second release when release() already freed this player or it reports
                // itself released.
                if (!m_bUBPlayerRelease && !m_MusicPlayer.isReleased()) {
                    m_MusicPlayer.release();
                }
            } catch (RemoteException e) {
                log.error(e.toString() + ":" + Log.getStackTraceString(e));
            } finally {
                // Nulled in finally so a RemoteException still leaves no stale reference.
                m_MusicPlayer = null;
            }
        }
        if (mMusicPlayerBySystem != null) {
            try {
                m_EventCenter.fireEvent(EventId.eSwitchPlayer, new SwitchPlayerEvent(1));
                if (!mIsMusicPlayerBySystemRelease
                    && !mMusicPlayerBySystem.isReleased()) {
                    mMusicPlayerBySystem.release();
                }
            } catch (RemoteException e) {
                log.error(e.toString() + ":" + Log.getStackTraceString(e));
            } finally {
                mMusicPlayerBySystem = null;
            }
        }
        if (m_MvPlayer == null) {
            log.info("constructor mvplayer UBPlayerKernel");
            // The context is checked only when a new kernel is needed; by this point the music
            // players are already gone, so a null return leaves no player at all.
            if (null == m_Context) {
                log.error("context is null, return");
                return null;
            }
            m_MvPlayer = new UBPlayerKernel(m_Context);
            log.info("constructored mvplayer UBPlayerKernel");
        }
        return m_MvPlayer;
    }

    public MediaPlayer getMediaPlayer() {
        log.info("getMediaPlayer");
        if (m_UsingPlayer.getType() == 2) {
            log.info("musicplayer is using, return");
            return null;
        }
        if (null != m_MusicPlayer) {
            try {
                m_EventCenter.fireEvent(EventId.eSwitchPlayer, new SwitchPlayerEvent(1));
                if (!m_bUBPlayerRelease && !m_MusicPlayer.isReleased()) {
                    m_MusicPlayer.release();
                }
            } catch (RemoteException e) {
                log.error(e.toString() + ":" + Log.getStackTraceString(e));
            } finally {
                m_MusicPlayer = null;
            }
        }
        if (mMusicPlayerBySystem != null) {
            try {
                m_EventCenter.fireEvent(EventId.eSwitchPlayer, new SwitchPlayerEvent(1));
                if (null != mMusicPlayerBySystem
                    && !mIsMusicPlayerBySystemRelease
                    && !mMusicPlayerBySystem.isReleased()) {
                    mMusicPlayerBySystem.release();
                }
            } catch (RemoteException e) {
                log.error(e.toString() + ":" + Log.getStackTraceString(e));
            } finally {
                mMusicPlayerBySystem = null;
            }
        }
        // The old MediaPlayer is passed in the switch event and then released, so a second call
        // discards the instance handed out by the first.
        if (null != m_MediaPlayer) {
            m_EventCenter.fireEvent(EventId.eSwitchPlayer, new SwitchPlayerEvent(1, m_MediaPlayer));
            if (null != m_MediaPlayer) {
                m_MediaPlayer.release();
                m_MediaPlayer = null;
            }
        }
        if (null == m_MediaPlayer) {
            log.info("constructor MediaPlayer");
            m_MediaPlayer = new MediaPlayer();
            log.info("constructored MediaPlayer");
        }
        return m_MediaPlayer;
    }

    public MediaPlayer2 getMusicPlayer() {
        log.info("getMusicPlayer");
        // Clears the flag left by release() so a later switch will release the newly fetched
        // player.
        m_bUBPlayerRelease = false;
        // Type 1 marks the MV player as in use.
        if (m_UsingPlayer.getType() == 1) {
            log.info("mvplayer is using , return");
            return null;
        }
        // The MV kernel and platform player are released directly, without the switch event fired
        // for music players.
        if (null != m_MvPlayer) {
            m_MvPlayer.release();
            m_MvPlayer = null;
        }
        if (null != m_MediaPlayer) {
            m_MediaPlayer.release();
            m_MediaPlayer = null;
        }
        if (null != mMusicPlayerBySystem) {
            try {
                m_EventCenter.fireEvent(EventId.eSwitchPlayer, new SwitchPlayerEvent(1));
                if (!mIsMusicPlayerBySystemRelease
                    && !mMusicPlayerBySystem.isReleased()) {
                    mMusicPlayerBySystem.release();
                }
            } catch (RemoteException e) {
                log.error(Log.getStackTraceString(e));
            } finally {
                mMusicPlayerBySystem = null;
            }
        }
        // An existing music player is returned as is, without refetching.
        if (null == m_MusicPlayer) {
            int i = 0;
            log.info("getIMusicPlayer begin");
            // 最多尝试3次获取播放器
            for (; i < 3; i++) {
                m_MusicPlayer = getPlayerServiceAdapter().getPlayer();
                if (null != m_MusicPlayer) {
                    break;
                }
            }
            log.info("getIMusicPlayer end");
        }

        return m_MusicPlayer;
    }

    public MediaPlayer2 getMusicPlayerBySystem() {
        log.info("getMusicPlayerBySystem");
        // Clears the flag left by release() so a later switch will release the newly fetched
        // player.
        mIsMusicPlayerBySystemRelease = false;
        if (m_UsingPlayer.getType() == 1) {
            log.info("mvplayer is using , return");
            return null;
        }
        if (null != m_MvPlayer) {
            m_MvPlayer.release();
            m_MvPlayer = null;
        }
        if (null != m_MediaPlayer) {
            m_MediaPlayer.release();
            m_MediaPlayer = null;
        }
        // The other music player is released here, so the two music players are never held
        // together.
        if (m_MusicPlayer != null) {
            try {
                m_EventCenter.fireEvent(EventId.eSwitchPlayer, new SwitchPlayerEvent(1));
                if (!m_bUBPlayerRelease && !m_MusicPlayer.isReleased()) {
                    m_MusicPlayer.release();
                }
            } catch (RemoteException e) {
                log.error(Log.getStackTraceString(e));
            } finally {
                m_MusicPlayer = null;
            }
        }
        // An existing system player is returned as is; otherwise the adapter is asked up to three
        // times, the same way as for getPlayer().
        if (null == mMusicPlayerBySystem) {
            int i = 0;
            log.info("getMusicPlayerBySystem begin");
            // 最多尝试3次获取播放器
            for (; i < 3; i++) {
                mMusicPlayerBySystem = getPlayerServiceAdapter().getMediaPlayer();
                if (null != mMusicPlayerBySystem) {
                    break;
                }
            }
            log.info("getMusicPlayerBySystem end");
        }

        return mMusicPlayerBySystem;
    }

    public UsingPlayerState getUsingPlayer() {
        return m_UsingPlayer;
    }

    public void setUsingPlayer(UsingPlayerState usingPlayer) {
        this.m_UsingPlayer = usingPlayer;
    }

    /**
     * Returns true only when the state type is 2 and m_MusicPlayer reports playing. A null state,
     * any other type, a missing player or a RemoteException all give false, and
     * mMusicPlayerBySystem is not consulted.
     */
    public boolean isMusicPlayerPlaying() {
        log.info("isMusicPlayerPlaying");
        if (null != m_UsingPlayer) {
            int type = m_UsingPlayer.getType();
            if (type == 2) {
                try {
                    if (null != m_MusicPlayer) {
                        return m_MusicPlayer.isPlaying();
                    } else {
                        return false;
                    }
                } catch (RemoteException e) {
                    log.error(e.toString() + ":" + Log.getStackTraceString(e));
                    return false;
                }
            } else {
                log.info("is not music player");
                return false;
            }
        } else {
            log.info("m_UsingPlayer is null");
            return false;
        }
    }

    /**
     * Frees each held player in turn, each in its own guard so one failure does not stop the rest,
     * then nulls the using-player state.
     */
    public void release() {
        log.info("release");
        if (null != m_MvPlayer) {
            m_MvPlayer.release();
            m_MvPlayer = null;
            System.gc();
        }
        try {
            if (null != m_MediaPlayer) {
                m_MediaPlayer.release();
                m_MediaPlayer = null;
                System.gc();
            }
        } catch (AssertionError assertionError) {
            log.error("release " + Log.getStackTraceString(assertionError));
        }
        try {
            if (null != m_MusicPlayer && !m_MusicPlayer.isReleased()) {
                // The flag is set before release and stays true until getMusicPlayer runs again.
                m_bUBPlayerRelease = true;
                m_MusicPlayer.release();
                System.gc();
            }
        } catch (RemoteException e) {
            log.error(e.toString() + ":" + Log.getStackTraceString(e));
        } finally {
            m_MusicPlayer = null;
        }
        try {
            if (null != mMusicPlayerBySystem
                && !mMusicPlayerBySystem.isReleased()) {
                mIsMusicPlayerBySystemRelease = true;
                mMusicPlayerBySystem.release();
                System.gc();
            }
        } catch (RemoteException e) {
            log.error(e.toString() + ":" + Log.getStackTraceString(e));
        } finally {
            mMusicPlayerBySystem = null;
        }
        // With the state gone, the four checked getters throw until setUsingPlayer supplies a new
        // one.
        m_UsingPlayer = null;
    }
}
