/*
 * Starts an ACTION_VIEW intent for the page's "url" from the stored activity, so the system picks
 * an app to show it, and answers result 0 once the intent has started.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the page's "url" in the phone's own browser; fails when no app can show it. */
public class OpenOutsideBrowserHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public OpenOutsideBrowserHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            String url = new JSONObject(data).getString("url");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            function.onCallBack(new JsonBuilder().success().build());
        } catch (JSONException e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        } catch (ActivityNotFoundException e) {
            function.onCallBack(new JsonBuilder().put("result", 1).build());
        }
    }
}
