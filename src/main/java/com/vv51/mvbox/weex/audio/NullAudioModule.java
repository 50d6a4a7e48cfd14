/*
 * Stands in for an id that has no player. Every control call except getUrl, isPlay, reset and
 * destroy sends the page an error event with PLAYER_RELEASED_ERROR's code and text, under the
 * stored playerId and a null url.
 */
package com.vv51.mvbox.weex.audio;

import com.taobao.weex.bridge.JSCallback;

/** The player of an id the page has no player for: each call answers that there is none. */
public class NullAudioModule extends AudioModule {

    private void answerNone() {
        callback.notifyError(playerId, null, AMCallbackError.PLAYER_RELEASED_ERROR,
                AMCallbackError.PLAYER_RELEASED_ERROR.getErrMsg());
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void init(String url, int timeout) {
        answerNone();
    }

    @Override
    public void isPlay(JSCallback jsCallback) {
        // Answers on the page's own callback rather than the event callback, so isPlay gets a
        // plain false instead of an error.
        answerIsPlay(jsCallback, false);
    }

    @Override
    public void setLoop(boolean loop) {
        answerNone();
    }

    @Override
    public void setNeedRefreshCall(boolean need) {
        answerNone();
    }

    @Override
    public void play() {
        answerNone();
    }

    @Override
    public void pause() {
        answerNone();
    }

    @Override
    public void seek(int msec) {
        answerNone();
    }

    @Override
    public void stop() {
        answerNone();
    }

    @Override
    public void setVolume(float vol) {
        answerNone();
    }

    /**
     * There is nothing to clear or free here, so giving this module back makes no call and sends
     * no error.
     */
    @Override
    public void reset() {
    }

    @Override
    public void destroy() {
    }
}
