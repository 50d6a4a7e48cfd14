/*
 * Takes the "AVID" from the page and asks the server for that work through the Conf find-AV URL.
 * On a usable reply it builds a song from the "spaceav" object and opens the recorder with it. The
 * HTTP reply arrives later in a listener, so the page's answer is sent from there: result 0 after
 * opening the recorder, or result 1 for a failed or unusable reply. Only failures while setting up
 * the request reach the catch, which gives result 2.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import java.util.ArrayList;
import java.util.List;

/** gotoChorusRecorder: looks up the work "AVID" and opens the recorder to sing along with it. */
public class ChorusRecorderHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        // Uses the app's current activity rather than one passed in; if it is null, the call on it
        // below throws inside the try and the page gets result 2.
        final BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        try {
            JSONObject json = JSON.parseObject(data);
            // getHostFindAVUrl takes a list, so the single id is wrapped in a one-element list,
            // and a missing "AVID" puts null in it.
            List<Object> avids = new ArrayList<>();
            avids.add(json.getString("AVID"));
            String url = activity.getServiceProvider(Conf.class).getHostFindAVUrl(avids);
            new HttpRequest(true, true, activity).get(url, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String responseBody) {
                    if (!HttpResponseChecker.checkResponse(activity, result, requestUrl, responseBody, false)) {
                        function.onCallBack(new JsonBuilder().put("result", 1).build());
                        return;
                    }
                    JSONObject rsp = ContentBufferHelper.getInstance(activity).parseJson(responseBody);
                    // Three cases give result 1: an unparsable body, a retCode other than the
                    // string "1000", or no "spaceav" object.
                    if (rsp == null || !"1000".equals(rsp.getString("retCode")) || rsp.getJSONObject("spaceav") == null) {
                        function.onCallBack(new JsonBuilder().put("result", 1).build());
                        return;
                    }
                    MediaPlayerUtil.gotoRecord(activity, new Spaceav(rsp.getJSONObject("spaceav")).toSong(null));
                    function.onCallBack(new JsonBuilder().success().build());
                }
            });
        } catch (Exception e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
