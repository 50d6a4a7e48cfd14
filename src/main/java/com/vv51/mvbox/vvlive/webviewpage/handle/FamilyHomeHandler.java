/*
 * Opens a family's home page from the page's "familyID" and "fromurl" through FamilyNavigator and
 * answers result 0; input that cannot be read gives result 2.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import org.json.JSONObject;
import u50.FamilyNavigator;

/** enterFamilyHome: opens the home page of the family "familyID" (with the page's "fromurl"). */
public class FamilyHomeHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public FamilyHomeHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            JSONObject json = new JSONObject(data);
            // "familyID" is required, so its absence throws and gives result 2, while optString
            // turns a missing "fromurl" into an empty string.
            FamilyNavigator.openFamilyHome(activity, json.getLong("familyID"), json.optString("fromurl"));
            function.onCallBack(new JsonBuilder().success().build());
        } catch (Exception e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
