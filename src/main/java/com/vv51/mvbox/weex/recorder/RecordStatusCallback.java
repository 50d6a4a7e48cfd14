package com.vv51.mvbox.weex.recorder;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

/**
 * Tells the page how its recording goes, as JSON with a "status": "start", "recording" (with the
 * "time" recorded so far, ms), "stop" (with the file "path" and its "duration", ms) or "error"
 * (with the "code" and "msg" of RMCallbackError). EMPTY tells no one.
 */
public class RecordStatusCallback {

    public static final RecordStatusCallback EMPTY = new RecordStatusCallback(null);

    private final JSCallback callback;

    public RecordStatusCallback(JSCallback callback) {
        this.callback = callback;
    }

    public void onStart() {
        send(status("start"));
    }

    public void onProgress(long time) {
        JSONObject json = status("recording");
        json.put("time", time);
        send(json);
    }

    public void onStop(String path, long duration) {
        JSONObject json = status("stop");
        json.put("path", path);
        json.put("duration", duration);
        send(json);
    }

    public void onError(RMCallbackError error) {
        JSONObject json = status("error");
        json.put("code", error.getCode());
        json.put("msg", error.getMsg());
        send(json);
    }

    private static JSONObject status(String status) {
        JSONObject json = new JSONObject();
        json.put("status", status);
        return json;
    }

    private void send(JSONObject json) {
        if (callback != null) {
            callback.invokeAndKeepAlive(json.toJSONString());
        }
    }
}
