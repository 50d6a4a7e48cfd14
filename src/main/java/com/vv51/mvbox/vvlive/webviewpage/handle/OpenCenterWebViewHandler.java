/*
 * Fires one event through the app's EventCenter service, then answers the page with a plain
 * success reply. The page's data is never read, so any payload gets the same result.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** openCenterWebViewHandle: tells the find page (EventId.eFeedPageFindWebProtocolOpen) to open its web view. */
public class OpenCenterWebViewHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback function) {
        // The event is fired before the reply is built, so listeners are told before the page
        // hears back. It carries no arguments.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class)
                .fireEvent(EventId.eFeedPageFindWebProtocolOpen, null);
        function.onCallBack(new JsonBuilder().success().build());
    }
}
