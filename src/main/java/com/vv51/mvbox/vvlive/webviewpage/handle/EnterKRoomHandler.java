/*
 * Reads the nested "roomInfo"."roomId" from the page's JSON, opens that K room through
 * KRoomLauncher with null as the third argument, and answers result 0.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import aq.KRoomLauncher;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import org.json.JSONObject;

/** enterKRoom: opens the K room of "roomInfo"."roomId". */
public class EnterKRoomHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public EnterKRoomHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            // A missing "roomInfo" object or "roomId", or a roomId that org.json cannot read as a
            // long, throws here and gives result 2; a numeric string such as "42" is accepted.
            JSONObject roomInfo = new JSONObject(data).getJSONObject("roomInfo");
            KRoomLauncher.open(activity, roomInfo.getLong("roomId"), null);
            function.onCallBack(new JsonBuilder().success().build());
        } catch (Exception e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
