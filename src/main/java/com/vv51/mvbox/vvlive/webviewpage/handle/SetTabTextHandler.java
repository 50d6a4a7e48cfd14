/*
 * Reads "text" from the page's JSON, fires it wrapped in TabTextArgs as an event on the app's
 * EventCenter, then answers success. Any exception, whether from the payload or from firing the
 * event, is answered with result 2.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import eventargs.TabTextArgs;
import org.json.JSONObject;

/** setTabText: the page's "text" becomes the find tab's title (EventId.eFeedPageFindChangeTabText). */
public class SetTabTextHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            // getString throws when "text" is missing, so {} takes the result 2 path and no event
            // is fired.
            String text = new JSONObject(data).getString("text");
            VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class)
                    .fireEvent(EventId.eFeedPageFindChangeTabText, new TabTextArgs(text));
            function.onCallBack(new JsonBuilder().success().build());
        } catch (Exception e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
