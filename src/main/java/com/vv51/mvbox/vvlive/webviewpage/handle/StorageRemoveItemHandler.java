/*
 * Removes the entry under the page's "key" from the preferences file shared with the get and set
 * handlers, then answers success. Removing a key that was never set is still a success.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** The pages' storage (removeItem): drops what is kept under "key". */
public class StorageRemoveItemHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public StorageRemoveItemHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            String key = new JSONObject(data).getString("key");
            // apply() saves to disk in the background, so the reply may go out before the file is
            // written. Later reads through the same preferences already see the removal.
            StorageSetItemHandler.storage(activity).edit().remove(key).apply();
            function.onCallBack(new JsonBuilder().success().build());
        } catch (JSONException e) {
            // Bad JSON or a missing "key" answers result 2, and nothing is removed.
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
