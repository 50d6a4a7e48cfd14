/*
 * Wraps an ExoAudioPlayer for one page player: each control call goes straight to the player, and
 * each playback event the player reports comes back through an inner callback that adds this
 * module's playerId and forwards it to the page through the current JsAudioCallback. The callback
 * field is read when an event arrives, not when the player is made, so a callback set later with
 * setCallback gets every event after that.
 */
package com.vv51.mvbox.weex.audio;

import com.taobao.weex.bridge.JSCallback;
import com.vv51.mvbox.weex.WeexActivity;

/** An audio player of a Weex page, played by an ExoAudioPlayer on the page's activity. */
public class WeexAudioModule extends AudioModule {

    private final AudioPlayer player;

    public WeexAudioModule(WeexActivity activity) {
        // The listener also reads playerId at each event, so once setPlayerId gives a reused
        // module a new id, its later events carry the new id.
        player = new ExoAudioPlayer(activity, new AudioPlayerCallback() {
            @Override
            public void onPrepared(String dataSource, int duration) {
                callback.notifyPrepared(playerId, dataSource, duration);
            }

            @Override
            public void onStart(String dataSource) {
                callback.notifyEvent(playerId, dataSource, "start");
            }

            @Override
            public void onCompleted(String dataSource) {
                callback.notifyEvent(playerId, dataSource, "completed");
            }

            @Override
            public void onLoop(String dataSource) {
                callback.notifyEvent(playerId, dataSource, "loop");
            }

            @Override
            public void onError(String dataSource, int errorCode, String errorMsg) {
                callback.notifyError(playerId, dataSource, errorCode, errorMsg);
            }

            @Override
            public void onPositionChanged(String dataSource, int position) {
                callback.notifyPosition(playerId, dataSource, position);
            }

            @Override
            public void onSeekComplete(String dataSource) {
                callback.notifyEvent(playerId, dataSource, "seekComplete");
            }
        });
    }

    @Override
    public String getUrl() {
        return player.getDataSource();
    }

    @Override
    public void init(String url, int timeout) {
        player.prepare2(playerId, url, timeout);
    }

    @Override
    public void isPlay(JSCallback jsCallback) {
        // Asks the player at the moment of the call and answers once on the given page callback
        // with the stored playerId.
        answerIsPlay(jsCallback, player.isPlay2());
    }

    @Override
    public void setLoop(boolean loop) {
        player.setLoop2(loop);
    }

    @Override
    public void setNeedRefreshCall(boolean need) {
        player.setNeedRefreshCall(need);
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seek(int msec) {
        player.seek(msec);
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setVolume(float vol) {
        player.setVolume(vol);
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void destroy() {
        // Releases the player for good, unlike reset, which keeps this module ready for another
        // id.
        player.release();
    }
}
