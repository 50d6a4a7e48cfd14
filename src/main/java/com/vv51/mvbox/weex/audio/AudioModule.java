package com.vv51.mvbox.weex.audio;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

/** One audio player of a page, under the id the page gave it; its events go to the callback. */
public abstract class AudioModule {

    /** Until the page sets its callback, events are only logged. */
    public static final JsAudioCallback DEFAULT_CALLBACK = new JsAudioCallback(null);

    protected int playerId;
    protected JsAudioCallback callback = DEFAULT_CALLBACK;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setCallback(JsAudioCallback callback) {
        this.callback = callback == null ? DEFAULT_CALLBACK : callback;
    }

    /** Answers {"playerId", "isPlay"}. */
    protected void answerIsPlay(JSCallback jsCallback, boolean playing) {
        JSONObject json = new JSONObject();
        json.put("playerId", playerId);
        json.put("isPlay", playing);
        jsCallback.invoke(json.toJSONString());
    }

    public abstract String getUrl();

    public abstract void init(String url, int timeout);

    public abstract void isPlay(JSCallback jsCallback);

    public abstract void setLoop(boolean loop);

    public abstract void setNeedRefreshCall(boolean need);

    public abstract void play();

    public abstract void pause();

    public abstract void seek(int msec);

    public abstract void stop();

    public abstract void setVolume(float vol);

    /** Back to no data source, to be used for another id. */
    public abstract void reset();

    public abstract void destroy();
}
