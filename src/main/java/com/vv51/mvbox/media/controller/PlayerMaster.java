package com.vv51.mvbox.media.controller;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.VvPlayer;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dt.PlayerAccessor;

/**
 * The music scheduler's VvPlayer cores by URL: the main player, and players that a screen
 * preloaded for a song it is about to show (obtainPreparePlayer). Playing that song takes the
 * preloaded player over instead of loading the URL again, while the scene that allowed cache
 * play keeps its preloaded players.
 */
public class PlayerMaster {

    /** What the players are told about the host; the scheduler's accessor also names the song. */
    public abstract static class BaseAccessor implements PlayerAccessor {
        public ServiceFactory getServiceFactory() {
            return null;
        }

        public Song getSong() {
            return null;
        }
    }

    private static final int NO_SCENE = -1;

    private final PlayerAccessor mAccessor;
    private final MediaPlayerCore.PlayerCallback mCallback;
    private final List<PlayerBean> mPreparedPlayers = new ArrayList<>();
    private PlayerBean mMainPlayer;
    private int mCacheScene = NO_SCENE;

    public PlayerMaster(PlayerAccessor accessor, MediaPlayerCore.PlayerCallback callback) {
        mAccessor = accessor;
        mCallback = callback;
    }

    /** The player for the scheduler's song: a preloaded one for the URL, else a new one. */
    public PlayerBean obtainPlayer(String url) {
        PlayerBean bean = findPlayer(url);
        if (bean != null) {
            mPreparedPlayers.remove(bean);
            bean.setReused(true);
        } else {
            bean = new PlayerBean(url, createPlayer(mAccessor, mCallback));
        }
        mMainPlayer = bean;
        return bean;
    }

    /** A player preloading url for a screen: the one already preloading it, else a new one. */
    public PlayerBean obtainPreparePlayer(String url, PlayerAccessor accessor, MediaPlayerCore.PlayerCallback callback) {
        PlayerBean bean = findPlayer(url);
        if (bean != null) {
            bean.setReused(true);
            return bean;
        }
        bean = new PlayerBean(url, createPlayer(accessor, callback));
        mPreparedPlayers.add(bean);
        return bean;
    }

    private MediaPlayerCore createPlayer(PlayerAccessor accessor, MediaPlayerCore.PlayerCallback callback) {
        VvPlayer player = new VvPlayer(accessor, callback);
        player.create();
        return player;
    }

    /** The preloaded player of the URL, or null. */
    public PlayerBean findPlayer(String url) {
        if (url == null) {
            return null;
        }
        for (PlayerBean bean : mPreparedPlayers) {
            if (url.equals(bean.getUrl())) {
                return bean;
            }
        }
        return null;
    }

    /** An accessor that shows the song's video in rootView. */
    public PlayerAccessor createAccessor(Song song, View rootView) {
        return new BaseAccessor() {
            @Override
            public Context getHost() {
                return rootView != null ? rootView.getContext() : null;
            }

            @Override
            public View getView() {
                return rootView;
            }

            @Override
            public Song getSong() {
                return song;
            }

            @Override
            public int getSurfaceViewType() {
                return V_TEXTUREVIEW;
            }

            @Override
            public boolean isNeedCreateSurfaceView() {
                return rootView != null;
            }
        };
    }

    /** True while the main player is one that was preloaded (it keeps playing on a song change). */
    public boolean isCachePlaying() {
        return mMainPlayer != null && mMainPlayer.isReused() && mMainPlayer.getPlayer().isPlaying();
    }

    /** A player whose decoder failed is not handed out again. */
    public void markDecoderError(MediaPlayerCore player) {
        removePlayer(player);
    }

    /** Pauses the preloaded players of other URLs that are playing. */
    public void judgeOtherPlayerPlaying(String playUrl) {
        for (PlayerBean bean : mPreparedPlayers) {
            if (!bean.getUrl().equals(playUrl) && bean.getPlayer().isPlaying()) {
                bean.getPlayer().pause();
            }
        }
    }

    public int getCacheScene() {
        return mCacheScene;
    }

    /** Allowing a scene makes it the one that caches; disallowing drops its preloaded players. */
    public void setCanCachePlay(int scene, boolean allow) {
        if (allow) {
            mCacheScene = scene;
        } else if (scene == mCacheScene) {
            mCacheScene = NO_SCENE;
            releasePrepared();
        }
    }

    /** Takes the player out of the pool (its owner destroys it). */
    public void removePlayer(MediaPlayerCore player) {
        Iterator<PlayerBean> it = mPreparedPlayers.iterator();
        while (it.hasNext()) {
            if (it.next().getPlayer() == player) {
                it.remove();
            }
        }
        if (mMainPlayer != null && mMainPlayer.getPlayer() == player) {
            mMainPlayer = null;
        }
    }

    /** Destroys the preloaded players and forgets the main one (the scheduler destroys that). */
    public void release() {
        releasePrepared();
        mMainPlayer = null;
    }

    private void releasePrepared() {
        for (PlayerBean bean : mPreparedPlayers) {
            bean.getPlayer().destroy();
        }
        mPreparedPlayers.clear();
    }
}
