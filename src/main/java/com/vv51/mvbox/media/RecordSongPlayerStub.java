/*
 * Wraps one RecordSongPlayer as a binder service. init creates the player, releasing any previous
 * one, and attaches playerListener; release frees the player and clears the field. The other
 * control methods are synchronized and return -1, or 0 for position and duration, while no player
 * exists. Player events reach the client through playerListener, using whatever callback
 * setCallback last stored.
 */
package com.vv51.mvbox.media;

import android.content.Context;
import android.os.RemoteException;

import logging.Logger;
import com.vv51.mvbox.media.player.RecordSongPlayer;
import dt.RecordSongPlayerCallback;
import dt.RecordSongPlayerService;

public class RecordSongPlayerStub extends RecordSongPlayerService.Stub {
    private Logger log = Logger.getLogger(getClass().getName());
    private Context context = null;
    /**
     * Read by playerListener at each event; while it is null, player events are dropped.
     */
    private RecordSongPlayerCallback callback = null;
    /**
     * Null until init and after release; the null checks in each synchronized method depend on
     * this.
     */
    private RecordSongPlayer player = null;

    public RecordSongPlayerStub(Context context) {
        this.context = context;
        this.player = null;
    }

    @Override
    public synchronized int setPath(final String path) throws RemoteException {
        if (this.player == null) {
            return -1;
        }
        return this.player.setPath(path);
    }

    @Override
    public void setCallback(RecordSongPlayerCallback callback) throws RemoteException {
        this.callback = callback;
    }

    @Override
    public synchronized long getCurrentPosition() throws RemoteException {
        if (this.player == null) {
            return 0;
        }
        return this.player.getCurrentPosition();
    }

    @Override
    public synchronized long getDuration() throws RemoteException {
        if (this.player == null) {
            return 0;
        }
        return this.player.getDuration();
    }

    @Override
    public synchronized int init() throws RemoteException {
        if (this.player != null) {
            // Calling init again frees the old player first, so no player is left without a
            // release.
            this.player.release();
        }

        this.player = new RecordSongPlayer(this.context);
        // The listener is attached before init, so any event raised during init already has a
        // receiver.
        this.player.setListener(this.playerListener);
        // The player's init result is the call's result; the new player is kept even if that
        // result signals a failure.
        return this.player.init();
    }

    @Override
    public synchronized int pause() throws RemoteException {
        if (this.player == null) {
            return -1;
        }
        return this.player.pause();
    }

    @Override
    public synchronized int prepare() throws RemoteException {
        if (this.player == null) {
            return -1;
        }
        return this.player.prepare();
    }

    @Override
    public synchronized int release() throws RemoteException {
        if (this.player == null) {
            return -1;
        }
        // The player's release code is kept so it can be returned after the field is cleared; once
        // cleared, further calls return -1 until init runs again.
        int ret = this.player.release();
        this.player = null;
        return ret;
    }

    @Override
    public synchronized int resume() throws RemoteException {
        if (this.player == null) {
            return -1;
        }
        return this.player.resume();
    }

    @Override
    public synchronized int start() throws RemoteException {
        if (this.player == null) {
            return -1;
        }
        return this.player.start();
    }

    @Override
    public synchronized int stop() throws RemoteException {
        if (this.player == null) {
            return -1;
        }
        return this.player.stop();
    }

    /**
     * Each handler checks callback and, when one is set, calls it; a RemoteException is logged so
     * it is not thrown back into the player.
     */
    private RecordSongPlayer.RecordListener playerListener = new RecordSongPlayer.RecordListener() {
        @Override
        public void onPaused(int reason) {
            if (callback != null) {
                try {
                    callback.onPaused(reason);
                } catch (RemoteException e) {
                    log.error(e);
                }
            }
        }

        @Override
        public void onError(int what, String extra) {
            if (callback != null) {
                try {
                    callback.onError(what, extra);
                } catch (RemoteException e) {
                    log.error(e);
                }
            }
        }

        @Override
        public void onPrepared(int result) {
            if (callback != null) {
                try {
                    callback.onPrepared(result);
                } catch (RemoteException e) {
                    log.error(e);
                }
            }
        }

        @Override
        public void onRefresh(int ms) {
            if (callback != null) {
                try {
                    callback.onRefresh(ms);
                } catch (RemoteException e) {
                    log.error(e);
                }
            }
        }
    };
}
