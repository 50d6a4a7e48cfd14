/*
 * Builds a plain-text ACTION_SEND intent from the page's JSON, shows it through the system chooser
 * from the held activity, then answers success. Bad JSON or a missing "content" is answered with
 * result 2, and nothing is shown.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** openSystemShare: hands the page's "title" and "content" to the phone's own share sheet. */
public class SystemShareHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public SystemShareHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            JSONObject json = new JSONObject(data);
            // "title" is optional; a missing one becomes "" and is used both as the subject and as
            // the chooser's heading.
            String title = json.optString("title");
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            // "content" is the only required field: getString throws without it, so {"title":"x"}
            // fails before any activity starts.
            send.putExtra(Intent.EXTRA_TEXT, json.getString("content"));
            activity.startActivity(Intent.createChooser(send, title));
            // Success means the chooser was started, not that anything was shared.
            function.onCallBack(new JsonBuilder().success().build());
        } catch (JSONException e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
