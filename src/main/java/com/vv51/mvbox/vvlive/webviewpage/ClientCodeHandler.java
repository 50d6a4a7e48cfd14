/*
 * Answers the page's getClientCode call with the network layer's sign header for a URL: it reads
 * "url" from the call's JSON data, asks NetManager for the pair and returns {"ts": first, "key":
 * second}. Any exception, including data that is not JSON, answers the shared fail JSON instead.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** getClientCode: answers the sign header ("ts", "key") of the page's "url". */
public class ClientCodeHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback callback) {
        try {
            Pair2<String, String> header = NetManager.getInstance().getSignHeader(JSON.parseObject(data).getString("url"));
            JSONObject json = new JSONObject();
            json.put("ts", header.getFirst());
            json.put("key", header.getSecond());
            callback.onCallBack(json.toJSONString());
        } catch (Exception e) {
            callback.onCallBack(WebLauncherFactory.result.toFailJson());
        }
    }
}
