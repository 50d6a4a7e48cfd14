package com.vv51.mvbox.weex.audio;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import logging.Logger;

/**
 * Tells the page what its audio players do, as JSON with the "playerId", the "url" and an
 * "event" (prepared with "duration", start, completed, loop, position with "position",
 * seekComplete, error with "code" and "msg"). Without a page callback the events are logged.
 */
public class JsAudioCallback {

    private static final Logger log = Logger.create(JsAudioCallback.class);

    private final JSCallback callback;

    public JsAudioCallback(JSCallback callback) {
        this.callback = callback;
    }

    public void notifyError(int playerId, String url, AMCallbackError error, String msg) {
        notifyError(playerId, url, error.getErrCode(), msg);
    }

    public void notifyError(int playerId, String url, int code, String msg) {
        JSONObject json = event(playerId, url, "error");
        json.put("code", code);
        json.put("msg", msg);
        send(json);
    }

    public void notifyPrepared(int playerId, String url, int duration) {
        JSONObject json = event(playerId, url, "prepared");
        json.put("duration", duration);
        send(json);
    }

    public void notifyPosition(int playerId, String url, int position) {
        JSONObject json = event(playerId, url, "position");
        json.put("position", position);
        send(json);
    }

    public void notifyEvent(int playerId, String url, String event) {
        send(event(playerId, url, event));
    }

    private static JSONObject event(int playerId, String url, String event) {
        JSONObject json = new JSONObject();
        json.put("playerId", playerId);
        json.put("url", url);
        json.put("event", event);
        return json;
    }

    private void send(JSONObject json) {
        if (callback != null) {
            callback.invokeAndKeepAlive(json.toJSONString());
        } else {
            log.info("audio event without a page callback: " + json.toJSONString());
        }
    }
}
