/*
 * Fires EventId.eFireworksStateChanged through the app's EventCenter, then answers the page with
 * result 0; the page's data is not read.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** fireworksStateChanged: tells the app (EventId.eFireworksStateChanged) that the page's fireworks state changed. */
public class FireworksStateHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        // The event carries null as its data, so the new fireworks state itself is not passed on.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class)
                .fireEvent(EventId.eFireworksStateChanged, null);
        function.onCallBack(new JsonBuilder().success().build());
    }
}
