/*
 * Looks up the page's "key" in the preferences file shared with the set and remove handlers, then
 * answers success with the value found. A missing entry still counts as success.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** The pages' storage (getItem): answers the "value" kept under "key", null when there is none. */
public class StorageGetItemHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public StorageGetItemHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            String key = new JSONObject(data).getString("key");
            // Storage is reached through StorageSetItemHandler.storage, so all three handlers use
            // one application-wide file. A key that was never set gives the null default.
            String value = StorageSetItemHandler.storage(activity).getString(key, null);
            // Gson leaves null map values out by default, so a missing key yields {"result":0}
            // with no "value" field.
            function.onCallBack(new JsonBuilder().success().put("value", value).build());
        } catch (JSONException e) {
            // Bad JSON and a missing "key" both land here.
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
