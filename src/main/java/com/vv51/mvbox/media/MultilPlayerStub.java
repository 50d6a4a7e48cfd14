/*
 * Implements PlayControlCallback on top of one MultilPlayer held by this stub. createPlayer must
 * be called first: it releases any existing player, builds and prepares a new one and attaches
 * playerCallback, while release drops it back to null. Every control method except setListener is
 * synchronized on the stub. Without a player, each of those logs an error with a stack trace and
 * returns, and the getters return 0. Player errors and stops are forwarded to the HandlerCallback
 * set by setListener.
 */
package com.vv51.mvbox.media;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.vv51.mvbox.media.player.MultilPlayer;

import dt.ContactTable;
import dt.HandlerCallback;

import logging.Logger;

public class MultilPlayerStub extends ContactTable.PlayControlCallback {
    private Logger logger;
    /**
     * Null until createPlayer and again after release; every synchronized method checks it first.
     */
    private MultilPlayer player;
    private Context context;
    /**
     * May be null; the callbacks then drop player events. setListener is not synchronized, unlike
     * the control methods.
     */
    private HandlerCallback listener;

    /**
     * The constructor only keeps the context; no player exists until createPlayer is called.
     */
    public MultilPlayerStub(Context context) {
        logger = Logger.forName(getClass().getName());
        this.context = context;
    }

    @Override
    public synchronized void setEqIndex(int i) {
        logger.info("enter setEQIndex() " + i);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setEQIndex(i);
    }

    /**
     * Any previous player is released first, so the stub never holds two players. The listener is
     * attached after prepare returns.
     */
    @Override
    public synchronized void createPlayer() {
        logger.info("enter creat() ");
        if (player != null) {
            logger.warn("m_multilPlayer is not null");
            player.release();
        }

        player = new MultilPlayer(context);
        player.prepare();
        player.setListener(playerCallback);
    }

    @Override
    public synchronized void setRmsLevel(float rms) {
        logger.info("enter setRMSLever() " + rms);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setRMSLevel(rms);
    }

    @Override
    public synchronized void setNewFlow2(boolean newFlow) {
        logger.info("enter setNewFlow() " + newFlow);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setNewFlow(newFlow);
    }


    @Override
    public synchronized void setPseudoStereo2(int PReverb) {
        logger.info("enter setPseudoStereo() " + PReverb);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setPseudoStereo(PReverb);
    }

    @Override
    public synchronized void setBassTreble2(float bT) {
        logger.info("enter setBassTreble() " + bT);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setBassTreble(bT);
    }

    /**
     * Returns 0 without a player, the same value as a position at the very start, so callers
     * cannot tell the two apart. This getter, unlike the others, does not log on entry.
     */
    @Override
    public synchronized int getCurrentPos() {
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return 0;
        }
        return player.getCurrentPos();
    }

    @Override
    public synchronized int getDuration() {
        logger.info("enter getDuration() ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return 0;
        }
        return player.getDuration();
    }

    /**
     * 0 is returned when no player exists, whatever that value means to the player's own states.
     */
    @Override
    public synchronized int getState() {
        logger.info("enter getState() ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return 0;
        }
        return player.getState();
    }

    @Override
    public synchronized void setNsSuppression(boolean b) {
        logger.info("enter setNSSuppression() " + b);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setNSSuppression(b);
    }

    @Override
    public synchronized void setPitch2(int idx, int offset) {
        logger.info("enter setPitch() " + idx + " " + offset);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setPitch(idx, offset);
    }

    @Override
    public synchronized void setEffect3(int idx, int virtualID) {
        logger.info("enter setEffect() " + idx + " " + virtualID);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setEffect(idx, virtualID);
    }

    @Override
    public synchronized void setVolume(float v, int delayFlag) {
        logger.info("enter setvolume() " + v + " " + delayFlag);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setVolume(v, delayFlag);
    }

    @Override
    public synchronized void pause(boolean b) {
        logger.info("enter pause() " + b);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.pause(b);
    }

    @Override
    public synchronized void extendToEnd2(boolean yes) {
        logger.info("enter extendToEnd() ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.extendToEnd(yes);
    }

    /**
     * After release the field is null, so a second release, or any later control call, only logs
     * an error until createPlayer runs again.
     */
    @Override
    public synchronized void release() {
        logger.info("enter release() ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.release();
        player = null;
    }

    @Override
    public synchronized void seek(int pos) {
        logger.info("enter seek() ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.seek(pos);
    }

    @Override
    public synchronized void start() {
        logger.info("enter start() ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.start();
    }

    @Override
    public synchronized void stop() {
        logger.info("enter stop() ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.stop();
    }

    @Override
    public synchronized void setPath2(String songPath, String accompanyPath, String urlBase) {
        // The log records the song and accompaniment paths but not urlBase.
        logger.info("enter setPath(" + songPath + ", " + accompanyPath + ") ");
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setPath(songPath, accompanyPath, urlBase);
    }

    @Override
    public synchronized void setEffectRatio(int effectRatio) {
        logger.info("enter setEffectRation() " + effectRatio);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setEffectRatio(effectRatio);
    }

    @Override
    public synchronized void setReverbIndex3(int idx) {
        logger.info("enter setReverbIndex() " + idx);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.setReverbIndex(idx);
    }

    /**
     * Initialized with the other fields before the constructor body, so it exists when
     * createPlayer attaches it. Each event reads listener at that moment, so a listener set later
     * still receives it.
     */
    private MultilPlayer.PlaybackListener playerCallback = new MultilPlayer.PlaybackListener() {
        @Override
        public void onError(int i, String s) {
            if (listener != null) {
                try {
                    // A RemoteException from the listener is logged here and not passed back into
                    // the player.
                    listener.onError(i, s);
                } catch (RemoteException e) {
                    logger.error(e);
                }
            }
        }

        @Override
        public void onStop() {
            if (listener != null) {
                try {
                    listener.onStop();
                } catch (RemoteException e) {
                    logger.error(e);
                }
            }
        }
    };

    /**
     * May be called before or after createPlayer; the player keeps playerCallback, which looks up
     * this field on each event.
     */
    @Override
    public void setListener(HandlerCallback listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void moveSound(int isMySound2) {
        logger.info("enter movesound() " + isMySound2);
        if (player == null) {
            logger.error("m_multilPlayer is null." + Log.getStackTraceString(new Exception()));
            return;
        }
        player.moveSound(isMySound2);
    }
}
