/*
 * Gives an empty body to each of the seven abstract PlayerCallback methods; the interface's
 * default methods are inherited unchanged.
 */
package com.vv51.mvbox.media.player;

/** A player callback that overrides only what it needs. */
public class PlayerCallbackAdapter implements MediaPlayerCore.PlayerCallback {
    @Override
    public void onPrepared(int duration) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCache(int percent) {
    }

    @Override
    public void onRefresh(int duration, int position) {
    }

    @Override
    public void onSeekComplete() {
    }

    /**
     * Answers false, so a core is told no refresh is wanted unless a subclass overrides this.
     */
    @Override
    public boolean needRefresh() {
        return false;
    }
}
