/*
 * Stores the page's "value" under its "key" in a private preferences file. This class also owns
 * the storage() accessor that the get and remove handlers call, so all three work on one file. Bad
 * JSON or a missing "key" is answered with result 2.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** The pages' storage (setItem): keeps "value" under "key" in the app's web storage. */
public class StorageSetItemHandler implements BridgeHandler {

    /** The preferences file the storage handlers share. */
    static final String STORAGE_NAME = "web_storage";

    private final BaseFragmentActivity activity;

    public StorageSetItemHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Going through the application context means every caller reaches the same file, whichever
     * activity it holds.
     */
    static SharedPreferences storage(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            JSONObject json = new JSONObject(data);
            // optString gives "" for a missing "value", so {"key":"a"} stores "a" as "" rather
            // than failing. An existing key is overwritten, and apply() writes to disk in the
            // background.
            storage(activity).edit().putString(json.getString("key"), json.optString("value")).apply();
            function.onCallBack(new JsonBuilder().success().build());
        } catch (JSONException e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
