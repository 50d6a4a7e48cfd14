/*
 * Takes "url" from the page's JSON and lets through only URLs that WeexUrlUtil.isTrustedUrl
 * accepts. It sends an OkHttp GET through the shared NetManager client, with that manager's common
 * headers added. Unreadable input and refused URLs end at once with result 2 and no request. The
 * network answer arrives on an OkHttp thread and is posted to the main thread by reply before the
 * page hears it.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.weex.WeexUrlUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * doHttpGetReq: GETs the page's "url", on the app's own hosts only, with the app's headers and
 * answers the body as "data".
 */
public class HttpGetHandler implements BridgeHandler {

    /**
     * Bound to the main looper, so every network answer reaches the page on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void handle(String data, final BridgeCallback function) {
        String url;
        try {
            url = new JSONObject(data).getString("url");
        } catch (JSONException e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
            return;
        }
        if (!WeexUrlUtil.isTrustedUrl(url)) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
            return;
        }
        Request.Builder builder;
        try {
            // OkHttp throws IllegalArgumentException for a URL it cannot parse, such as one
            // without an http or https scheme, so that case also ends with result 2.
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
            return;
        }
        NetManager.getInstance().addCommonHeaders(builder);
        NetManager.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure gives result 1, with the exception's message as "msg".
                reply(function, new JsonBuilder().put("result", 1).put("msg", e.getMessage()).build());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP status is answered with its body: result 0 for a 2xx status, result 1
                // otherwise; a 404 page still arrives as "data", with result 1.
                String body = response.body() != null ? response.body().string() : "";
                int result = response.isSuccessful() ? 0 : 1;
                reply(function, new JsonBuilder().put("result", result).put("data", body).build());
            }
        });
    }

    private void reply(final BridgeCallback function, final String json) {
        mainHandler.post(() -> function.onCallBack(json));
    }
}
